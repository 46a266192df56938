/*
 * Serves one GuideFragment page per stored SplashBean and hands each bean to its fragment through
 * the argument Bundle. getCount reports 0 until addDatas stores a list. Only the first non-null
 * list is kept, so the set of pages does not change after that.
 */
package com.garneren.mobile.app.login.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garneren.mobile.app.login.fragment.GuideFragment;
import com.garneren.mobile.app.main.bean.SplashBean;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends FragmentPagerAdapter {

    /**
     * Adapter-owned copy of the page beans. It is null until data arrives, and a null here means
     * zero pages, not an error.
     */
    private List<SplashBean> datas;
    public GuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Only the first call copies the list; later calls are ignored while data is held. A null
     * list adds no page.
     */
    public void addDatas(List<SplashBean> datas){
        if(this.datas == null && datas != null){
            this.datas = new ArrayList<>();
            this.datas.addAll(datas);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so datas is set here and the index is
        // in range.
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        // GuideFragment reads the bean back under this same key, so the two strings must match.
        bundle.putSerializable("s", datas.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }
}
