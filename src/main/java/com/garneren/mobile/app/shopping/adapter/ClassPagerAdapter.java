/*
 * A fragment pager with one page for each inner list of categories. Each page is a new
 * ClassPagerFragment that receives that inner list.
 */
package com.garneren.mobile.app.shopping.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garneren.mobile.app.shopping.bean.GoodsClassBean;
import com.garneren.mobile.app.shopping.fragment.ClassPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassPagerAdapter extends FragmentPagerAdapter {

    private List<List<GoodsClassBean>> classList = new ArrayList<>();

    public ClassPagerAdapter(FragmentManager fm, List<List<GoodsClassBean>> datas) {
        super(fm);
        if (datas != null && datas.size() > 0) {
            classList.addAll(datas);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment for this position is held yet,
        // so setData runs when a page's fragment is first built.
        ClassPagerFragment fragment = new ClassPagerFragment();
        fragment.setData(classList.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return classList.size();
    }
}
