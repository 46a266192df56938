/*
 * Lists beauty services in a two-column staggered grid and opens the detail screen for a tapped
 * item. initObject wires the presenter, installs an empty adapter and asks the presenter for the
 * list. The result arrives in getBeautyGoodsList, which replaces the adapter data. The tapped item
 * reaches BeautyorderGoodsDetailActivity through the CacheConfig singleton, not an intent extra.
 * Pull-to-refresh and load-more are both switched off, so the list loads once each time the screen
 * is created.
 */
package com.garneren.mobile.app.orders.beautyorder.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.beautyorder.adapter.BeautyGoodsAdapter;
import com.garneren.mobile.app.orders.beautyorder.bean.BeautyGoodsBean;
import com.garneren.mobile.app.orders.beautyorder.contract.BeautyContract;
import com.garneren.mobile.app.orders.beautyorder.model.BeautyModel;
import com.garneren.mobile.app.orders.beautyorder.presenter.BeautyPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:服务列表
 */
public class BeautyorderGoodsList extends BaseActivity<BeautyPresenter, BeautyModel> implements BeautyContract.View {
    private BaseToolbar toolbar;
    private SmartRefreshLayout rfl;
    private EmptyLayout error_layout;
    private RecyclerView rv;
    private BeautyGoodsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cosmetologylist;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("美容服务");
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv.addItemDecoration(new AlbumItemDecoration());
        rfl = (SmartRefreshLayout) findViewById(R.id.rfl);
        rfl.setEnableLoadmore(false);
        rfl.setEnableRefresh(false);
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        // setMVP must run before mPresenter is used two lines below.
        setMVP();
        // Starts with an empty list so the grid has an adapter before any data arrives.
        adapter = new BeautyGoodsAdapter(mContext, R.layout.list_shopping_hot_item, new ArrayList());
        rv.setAdapter(adapter);
        mPresenter.getBeautyGoodsList();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }



    @Override
    public void getBeautyGoodsList(List<BeautyGoodsBean> beautyGoodsBeans) {
        // replaceAll runs before the null check, so it receives the list as given even when it is
        // null.
        adapter.replaceAll(beautyGoodsBeans);
        if (beautyGoodsBeans != null) {
            // The click listener is set again on each result. A tap caches the item so that the
            // detail screen's getLayoutId can read it back.
            adapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    CacheConfig.getInst().saveBeautyGoods(o);
                    startActivity(BeautyorderGoodsDetailActivity.class);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        }
    }

    @Override
    public void getBeautyGoods(BeautyGoodsBean beautyGoodsBean) {

    }

    @Override
    public void success() {

    }

    /**
     * Adds a 5-pixel gap on the left and bottom of each cell, but even layout positions get no
     * left gap. Position 0 gets left 0 and bottom 5; position 1 gets left 5 and bottom 5.
     */
    public class AlbumItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The base call sets all four offsets to zero, so the top and right offsets stay 0.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = 5;
            outRect.bottom = 5;
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = 0;
            }
        }
    }
}
