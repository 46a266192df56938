/*
 * Lists the goods of one class, whose id is cached in CacheConfig, under a banner header, with
 * pull-to-refresh and load-more paging. initObject builds the same header-and-adapter chain as
 * BoutiqueActivity and requests the carousel. getBannerList fills the banner and then asks for a
 * page at the current start and limit. onRefresh resets start to 0 and onLoadmore advances it by
 * limit, and both record the mode in isRefresh. getHotGoods replaces or appends a received list
 * according to that mode, while showErrorTip stops both animations and undoes a failed load-more
 * step.
 */
package com.garneren.mobile.app.shopping.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.garneren.mobile.app.user.activity.IntegraActivity;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.HeaderAndFooterWrapper;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsForClassActivity extends BaseActivity<ShoppingPresenter, ShoppingModel> implements ShoppingContract.View, OnRefreshLoadmoreListener {
    private EditText et_search;
    private ImageView btn_clear;
    private LinearLayout tb_toolbar;
    private ImageView btn_back;
    private TextView tb_right_tvbtn;
    private LinearLayout ll_toolbar_box;
    private RecyclerView rv;
    private SmartRefreshLayout rfl;
    private ShoppingHeadView shoppingHead;
    private EmptyLayout error_layout;
    private HotAdapter hotAdapter;
    private HeaderAndFooterWrapper wrapper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_forclass;
    }

    @Override
    public void initView() {
        et_search = (EditText) findViewById(R.id.et_search);
        btn_clear = (ImageView) findViewById(R.id.btn_clear);
        tb_toolbar = (LinearLayout) findViewById(R.id.tb_toolbar);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        tb_right_tvbtn = (TextView) findViewById(R.id.tb_right_tvbtn);
        ll_toolbar_box = (LinearLayout) findViewById(R.id.ll_toolbar_box);
        rv = (RecyclerView) findViewById(R.id.rv);
        rfl = (SmartRefreshLayout) findViewById(R.id.rfl);
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initEvents() {
        btn_back.setOnClickListener(this);
        tb_right_tvbtn.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // As in BoutiqueActivity, the search key hides the keyboard, caches the typed text
                // and opens SearchActivity.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏键盘
                    ((InputMethodManager) et_search.getContext()
                            .getSystemService(mContext.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus()
                                            .getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);

                    CacheConfig.getInst().saveSearchKeyWors(et_search.getText().toString());
                    startActivity(SearchActivity.class);
                    return true;
                }
                return false;

            }
        });
        // Unlike BoutiqueActivity, refresh and load-more stay enabled here, so this listener
        // drives the paging.
        rfl.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v == btn_back){
            finish();
        }else if (v == tb_right_tvbtn){
            startActivity(IntegraActivity.class);
        }else if (v == btn_clear){
            et_search.setText("");
        }
    }

    @Override
    public void initObject() {
        shoppingHead = new ShoppingHeadView(mContext, getSupportFragmentManager(), false);
        hotAdapter = new HotAdapter(mContext, R.layout.list_shopping_hot_item, new ArrayList<GoodsBean>());
        wrapper = new HeaderAndFooterWrapper(hotAdapter);
        wrapper.addHeaderView(shoppingHead);
        rv.setAdapter(wrapper);
        setMVP();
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
        error_layout.setErrorType(3);
        // Both animations are finished because either kind of request may have been running.
        rfl.finishRefresh();
        rfl.finishLoadmore();
        // Undoes the step onLoadmore took, so the next load-more asks for the same page. With
        // limit 10, start goes from 0 to 10, the request fails, and start returns to 0. The start
        // >= limit check keeps start from going negative, and a failed refresh leaves start at 0.
        if (!isRefresh && start >= limit) {
            start -= limit;
        }
    }

    @Override
    public void getBannerList(List<BannerBean> list) {
        shoppingHead.setBanner(list);
        // The class id is cast to String and the paging numbers are sent as strings.
        mPresenter.getGoodsForClass((String) CacheConfig.getInst().getGoodsClassId(), start + "", limit + "");
    }

    @Override
    public void getGoodsClass(List<List<GoodsClassBean>> list) {

    }

    @Override
    public void goodsGetKeywords(List<GoodsBean> list) {

    }

    @Override
    public void getRecommendGoods(List<GoodsBean> list) {

    }

    @Override
    public void getHotGoods(List<GoodsBean> list) {
        // Type 1 clears an earlier error before the list is checked; an empty refresh then
        // overrides it with type 2.
        error_layout.setErrorType(1);
        rfl.finishRefresh();
        rfl.finishLoadmore();

        // isRefresh, set by the last onRefresh or onLoadmore, decides between replacing and
        // appending.
        if (isRefresh) {
            if (list == null || list.size() <= 0) {
                // An empty refresh shows type 2 and leaves the rows already in the adapter as they
                // were.
                error_layout.setErrorType(2);
            }else{
                hotAdapter.replaceAll(list);
                wrapper.notifyDataSetChanged();
            }
        } else {
            if (list == null || list.size() <= 0) {
                // An empty load-more page only shows a toast. Unlike showErrorTip, this does not
                // move start back, so with limit 10 and start 20 the next load-more asks for
                // offset 30.
                ToastUtils.show(mContext, "没有更多数据", 1);
            } else {
                hotAdapter.addAll(list);
                // The wrapper is notified because it is the RecyclerView's adapter and places the
                // goods rows after the header.
                wrapper.notifyDataSetChanged();
            }

        }
    }


    @Override
    public void success() {

    }

    @Override
    public void noData(int code) {
        // Every code leads to the same type 2.
        error_layout.setErrorType(2);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // With start 0 and limit 10, this sends start "10" and limit "10"; with isRefresh false, a
        // list then delivered to getHotGoods is appended.
        isRefresh = false;
        start += limit;
        mPresenter.getGoodsForClass((String) CacheConfig.getInst().getGoodsClassId(), start + "", limit + "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always restarts at offset 0, and with isRefresh true a received list replaces
        // the rows.
        isRefresh = true;
        start = 0;
        mPresenter.getGoodsForClass((String) CacheConfig.getInst().getGoodsClassId(), start + "", limit + "");
    }
}
