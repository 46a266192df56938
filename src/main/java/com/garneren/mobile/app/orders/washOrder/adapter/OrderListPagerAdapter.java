/*
 * Supplies a ViewPager with fragments from an internal list and gives each page a fixed title by
 * position.
 */
package com.garneren.mobile.app.orders.washOrder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单的ViewPager适配器，每页一个订单列表Fragment
 */
public class OrderListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public OrderListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends rather than replaces, so a second call adds duplicate pages; notifyDataSetChanged
     * makes the pager re-read getCount.
     */
    public void addFragments(List<Fragment> list) {
        fragments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 页标题，与 OrderListActivity 各页的订单类型对应：1 车辆清洗、2 车内美容、0 全部
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The list must hold at most three fragments, in this order; position 3 or higher throws
        // ArrayIndexOutOfBoundsException.
        return new String[]{"车辆清洗", "车内美容", "全部"}[position];
    }
}
