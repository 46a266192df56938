/*
 * Shows the user's orders as three swipeable fragment pages tied to a tab strip. initView links
 * the tabs to the pager. initObject then fills the pager from getFragmentList, so it needs the
 * views that initView creates. An int extra "from" equal to 2 makes the second tab open first.
 */
package com.garneren.mobile.app.orders.washOrder.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.washOrder.adapter.OrderListPagerAdapter;
import com.garneren.mobile.app.orders.washOrder.fragment.OrderListFragment0;
import com.garneren.mobile.app.orders.washOrder.fragment.OrderListFragment1;
import com.garneren.mobile.app.orders.washOrder.fragment.OrderListFragment2;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class OrderListActivity extends BaseActivity {


    private TabLayout tab;
    private ViewPager vp;
    private BaseToolbar toolbar;
    private OrderListPagerAdapter adapter;
    /**
     * Stays 1 only when the activity starts with no extras; with extras but no "from" key,
     * Bundle.getInt gives 0.
     */
    private int from = 1;

    @Override
    public int getLayoutId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getInt("from");
        }
        return R.layout.activity_washorder_list;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("我的订单");
        tab = (TabLayout) findViewById(R.id.tab);
        vp = (ViewPager) findViewById(R.id.vp);

        //设置预加载页数
        vp.setOffscreenPageLimit(4);
        tab.setupWithViewPager(vp);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        adapter = new OrderListPagerAdapter(getSupportFragmentManager());
        adapter.addFragments(getFragmentList());
        vp.setAdapter(adapter);

        // Tab index 1 holds fragment1, whose type is "2". For example, from = 2 opens on that
        // page, and any other value stays on the first page.
        if (from == 2) {
            tab.getTabAt(1).select();
        }
    }

    /**
     * Makes one instance of each list fragment, each with its own type string, in tab order: index
     * 0 has type "1", index 1 has type "2" and index 2 has type "0".
     */
    public List<Fragment> getFragmentList() {
        List<Fragment> fragments = new ArrayList<>();
        OrderListFragment0 fragment0 = new OrderListFragment0();
        fragment0.type = "1";
        OrderListFragment1 fragment1 = new OrderListFragment1();
        fragment1.type = "2";
        OrderListFragment2 fragment2 = new OrderListFragment2();
        fragment2.type = "0";
        fragments.add(0, fragment0);
        fragments.add(1, fragment1);
        fragments.add(2, fragment2);
        return fragments;
    }
}
