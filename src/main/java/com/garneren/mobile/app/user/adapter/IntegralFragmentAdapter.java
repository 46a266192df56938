/*
 * Feeds IntegralFragment pages to a ViewPager and derives each tab title from the fragment's own
 * type field, not from its position.
 */
package com.garneren.mobile.app.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garneren.mobile.app.user.fragment.IntegralFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分页的 ViewPager adapter：每页一个 IntegralFragment，标题按列表类型给出（供 TabLayout 使用）。
 */
public class IntegralFragmentAdapter extends FragmentPagerAdapter {

    private List<IntegralFragment> fragments = new ArrayList<>();

    public IntegralFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends to the list, so repeated calls add duplicate pages; notifyDataSetChanged makes the
     * pager re-read getCount.
     */
    public void addFragment(List<IntegralFragment> list) {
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

    @Override
    public CharSequence getPageTitle(int position) {
        int type = fragments.get(position).type;
        if (type == IntegralFragment.I_RAFLLE) {
            return "中奖记录";
        } else if (type == IntegralFragment.I_ORDER) {
            return "兑换记录";
        }
        // Any type other than I_RAFLLE or I_ORDER falls through to this points-record title.
        return "积分记录";
    }
}
