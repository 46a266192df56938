/*
 * Shows goods that match the search keyword held in CacheConfig, as a paged list with a banner
 * header at the top. initObject sets up the presenter and asks for the carousel first.
 * getBannerList then builds the list adapter around the header, turns on pull gestures and
 * requests the first goods page. Results arrive in goodsGetKeywords. The paging state in start,
 * limit and isRefresh is shared by onRefresh, onLoadmore, goodsGetKeywords and showErrorTip:
 * load-more claims the next page before asking for it, and a failed or empty page gives that claim
 * back.
 */
package com.garneren.mobile.app.shopping.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selredex.lcommon.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.garneren.mobile.R;
import com.garneren.mobile.app.shopping.adapter.HotAdapter;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.app.shopping.bean.GoodsBean;
import com.garneren.mobile.app.shopping.bean.GoodsClassBean;
import com.garneren.mobile.app.shopping.contract.ShoppingContract;
import com.garneren.mobile.app.shopping.model.ShoppingModel;
import com.garneren.mobile.app.shopping.presenter.ShoppingPresenter;
import com.garneren.mobile.app.shopping.view.ShoppingHeadView;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.HeaderAndFooterWrapper;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<ShoppingPresenter, ShoppingModel> implements ShoppingContract.View, OnRefreshLoadmoreListener {

    private EmptyLayout error_layout;
    private RecyclerView rv;
    private SmartRefreshLayout rfl;
    private BaseToolbar toolbar;
    private ShoppingHeadView shoppingHead;
    private HotAdapter hotAdapter;
    private HeaderAndFooterWrapper wrapper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shoppingsearch;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rfl = (SmartRefreshLayout) findViewById(R.id.rfl);
        // Both gestures stay off until getBannerList has created hotAdapter and wrapper, because
        // goodsGetKeywords writes to them and they are null before then.
        rfl.setEnableRefresh(false);
        rfl.setEnableLoadmore(false);
    }

    @Override
    public void initEvents() {
        rfl.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        setMVP();
        // One header view is built here and reused by every adapter that getBannerList creates.
        shoppingHead = new ShoppingHeadView(mContext, getSupportFragmentManager(), false);
        // The goods request is not sent here; it is chained from the banner callback so the list
        // exists before any goods arrive.
        mPresenter.getCarouselList();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        rfl.finishRefresh();
        rfl.finishLoadmore();
        // A failed load-more undoes the advance made in onLoadmore, so the next try asks for the
        // same offset. With limit 10, claiming the third page moves start to 20, and a failure
        // sets it back to 10. The start >= limit check stops start from going below zero.
        if (!isRefresh && start >= limit) {
            start -= limit;
        }
    }

    @Override
    public void getBannerList(List<BannerBean> bannerBeans) {
        shoppingHead.setBanner(bannerBeans);
        // Each banner result replaces the adapter and wrapper with empty ones, which drops any
        // goods already shown.
        hotAdapter = new HotAdapter(mContext, R.layout.list_shopping_hot_item, new ArrayList<GoodsBean>());
        wrapper = new HeaderAndFooterWrapper(hotAdapter);
        wrapper.addHeaderView(shoppingHead);
        rv.setAdapter(wrapper);
        rfl.setEnableRefresh(true);
        rfl.setEnableLoadmore(true);
        // Offset and page size are sent as strings, using start as it stands at this point.
        mPresenter.goodsGetKeywords((String) CacheConfig.getInst().getSearchKeyWors(), start + "", limit + "");
    }

    @Override
    public void getGoodsClass(List<List<GoodsClassBean>> classBeans) {

    }

    @Override
    public void goodsGetKeywords(List<GoodsBean> goodsBeans) {
        // The layout goes back to type 1 before each result is handled, so a type 2 set by an
        // earlier empty result is cleared.
        error_layout.setErrorType(1);
        rfl.finishRefresh();
        rfl.finishLoadmore();
        // An empty first page shows error type 2. An empty later page shows a toast, keeps the
        // loaded items and gives back the page it had claimed.
        if (isRefresh && (goodsBeans == null || goodsBeans.size() <= 0)) {
            error_layout.setErrorType(2);
        } else if (!isRefresh && (goodsBeans == null || goodsBeans.size() <= 0)) {
            ToastUtils.show(mContext, "没有更多数据", 1);
            start -= limit;
        } else {
            // A refresh replaces the rows and a load-more appends to them. The change is announced
            // on the wrapper, which is the adapter the RecyclerView holds, not on hotAdapter.
            if (isRefresh) {
                hotAdapter.replaceAll(goodsBeans);
            } else {
                hotAdapter.addAll(goodsBeans);
            }
            wrapper.notifyDataSetChanged();
        }

    }

    @Override
    public void getRecommendGoods(List<GoodsBean> goodsBeans) {

    }

    @Override
    public void getHotGoods(List<GoodsBean> goodsBeans) {

    }

    @Override
    public void success() {

    }

    @Override
    public void noData(int code) {
        error_layout.setErrorType(2);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The next page is claimed before the request goes out. For example, start 0 with limit 10
        // asks for offset 10, and an empty or failed reply rolls it back to 0.
        isRefresh = false;
        start += limit;
        mPresenter.goodsGetKeywords((String) CacheConfig.getInst().getSearchKeyWors(), start + "", limit + "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        // A refresh always starts again from offset 0. goodsGetKeywords then replaces the list
        // rather than appending to it.
        start = 0;
        mPresenter.goodsGetKeywords((String) CacheConfig.getInst().getSearchKeyWors(), start + "", limit + "");
    }
}
