/*
 * Shows a pull-to-refresh, paginated list of recommended activities for the current village and
 * opens a detail screen when an item is tapped. initObject builds the adapter and presenter and
 * asks for the first 5 items. After that, onRefresh and onLoadmore page in steps of 10 using the
 * inherited isRefresh, start and limit fields. getActiveList then either replaces or appends the
 * results, depending on isRefresh. Both the success and the error callbacks end the refresh and
 * load-more animations, so each answered request leaves the layout idle. initView must run before
 * initObject, because initObject sets the adapter on rv.
 */
package com.garneren.mobile.app.housekeeper.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.garneren.mobile.R;
import com.garneren.mobile.app.housekeeper.adapter.ActiveAdapter;
import com.garneren.mobile.app.housekeeper.contract.ActiveMoreContract;
import com.garneren.mobile.app.housekeeper.model.ActiveMoreModel;
import com.garneren.mobile.app.housekeeper.presenter.ActiveMorePresenter;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.message.activity.ActiveDetailActivity;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class ActiveMoreActivity extends BaseActivity<ActiveMorePresenter,ActiveMoreModel> implements ActiveMoreContract.View, OnRefreshListener, OnRefreshLoadmoreListener {

    private BaseToolbar mToolbar;
    private SmartRefreshLayout rfl;
    private RecyclerView rv;

    private ActiveAdapter activeAdapter;
    /**
     * Wraps activeAdapter and is the adapter actually set on rv, so data changes are announced
     * through it.
     */
    private HeaderAndFooterWrapper wrapper;
    /**
     * Read once from the cache in initObject; when it is null, every request sends "0" as the
     * village id.
     */
    private VillageBean curVillage;



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Stops both animations so that a failed request does not leave a spinner running.
        rfl.finishRefresh();
        rfl.finishLoadmore();
    }

    @Override
    public void getActiveList(List<ActiveBean> list) {

        rfl.finishRefresh();
        rfl.finishLoadmore();
        // isRefresh is true after a pull-down, so the list is rebuilt; after a load-more it is
        // false and the new page is appended.
        if (isRefresh) {
            activeAdapter.replaceAll(list);
        } else {
            activeAdapter.addAll(list);
        }
        wrapper.notifyDataSetChanged();
        // Reattached on every response, each time replacing the previous listener.
        activeAdapter.setmOnItemClickListener(new OnItemClickListener<ActiveBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ActiveBean o, int position) {
                ActiveBean activeBean = o;
                // The detail screen is started without extras, so the id and image are saved to
                // the cache first.
                CacheConfig.getInst().saveActiveId(activeBean.getId());
                CacheConfig.getInst().saveImg(activeBean.getImage());
                startActivity(ActiveDetailActivity.class);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ActiveBean o, int position) {
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_active;
    }

    @Override
    public void initView() {
        mToolbar= (BaseToolbar) findViewById(R.id.toolbar);
        mToolbar.setToolbarTitle("管家推荐");

        rfl= (SmartRefreshLayout) findViewById(R.id.rfl);
        rv= (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));

    }

    @Override
    public void initEvents() {
        rfl.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void initObject() {
        curVillage = (VillageBean) CacheConfig.getInst().getCurVillage();
        setMVP();
        activeAdapter=new ActiveAdapter(mContext,R.layout.list_active_keeper_item,new ArrayList<ActiveBean>());

        wrapper = new HeaderAndFooterWrapper(activeAdapter);
        rv.setAdapter(wrapper);
        // The first page holds 5 items, and setting limit to 5 makes the first load-more start at
        // 5 instead of skipping items.
        limit=5;
        mPresenter.getActiveList(curVillage==null?"0":curVillage.getId(),"2","0", "5");
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isRefresh=false;
        // Advances by the size of the previous page: after the first page, start is 0+5=5, then
        // 5+10=15, then 25, and so on.
        start=start+limit;
        limit=10;
        mPresenter.getActiveList(curVillage==null?"0":curVillage.getId(),"2",start+"", "10");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh=true;
        // Restarting at 0 with limit 10 means the next load-more asks from 10.
        start=0;
        limit=10;
        mPresenter.getActiveList(curVillage==null?"0":curVillage.getId(),"2",start+"", "10");
    }
}
