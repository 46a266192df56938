/*
 * Shows a search box above a list of goods whose first row is a banner header. initObject wraps a
 * HotAdapter in a HeaderAndFooterWrapper with a ShoppingHeadView as its header. It attaches the
 * wrapper to the RecyclerView set up in initView and asks the presenter for the carousel.
 * getBannerList fills the banner and only then requests recommended goods, and getRecommendGoods
 * puts a received list into the adapter. Pull refresh and load-more are switched off, and the
 * search key hands the typed text to SearchActivity through CacheConfig.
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

public class BoutiqueActivity extends BaseActivity<ShoppingPresenter, ShoppingModel> implements ShoppingContract.View, OnRefreshLoadmoreListener {
    private EditText et_search;
    private ImageView btn_clear;
    private LinearLayout tb_toolbar;
    private ImageView btn_back;
    private TextView tb_right_tvbtn;
    private LinearLayout ll_toolbar_box;
    private RecyclerView rv;
    private SmartRefreshLayout rfl;
    /**
     * Header row of the list; it is added to the wrapper as its header view, not to hotAdapter.
     */
    private ShoppingHeadView shoppingHead;
    private HotAdapter hotAdapter;
    /**
     * The adapter actually set on the RecyclerView; it wraps hotAdapter, so data changes are
     * reported through it.
     */
    private HeaderAndFooterWrapper wrapper;
    private EmptyLayout error_layout;
    @Override
    public int getLayoutId() {
        return R.layout.activity_boutique;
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
        // Both gestures are off, so pulling the list does not reach the refresh listener
        // registered in initEvents.
        rfl.setEnableLoadmore(false);
        rfl.setEnableRefresh(false);
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        // The RecyclerView lays out nothing without a layout manager; this one stacks the rows
        // vertically.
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
                // Only the keyboard's search action is handled. The typed text is cached for
                // SearchActivity, which is then opened. Returning true consumes the action, and
                // false leaves other actions to the default handling.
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
        rfl.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        // Views registered with this in initEvents are told apart by reference; any other view
        // falls through every branch and is ignored.
        if (v == btn_back){
            finish();
        }else if (v == tb_right_tvbtn){
            startActivity(IntegraActivity.class);
        }else if (v == btn_clear){
            // Only the field is emptied; a keyword already saved to CacheConfig is not touched
            // here.
            et_search.setText("");
        }
    }

    @Override
    public void initObject() {
        shoppingHead = new ShoppingHeadView(mContext, getSupportFragmentManager(), false);
        // Starts from an empty list so the header can show before any goods arrive;
        // getRecommendGoods fills it later.
        hotAdapter = new HotAdapter(mContext, R.layout.list_shopping_hot_item, new ArrayList<GoodsBean>());
        wrapper = new HeaderAndFooterWrapper(hotAdapter);
        // The header is added before the wrapper is set on the RecyclerView.
        wrapper.addHeaderView(shoppingHead);
        rv.setAdapter(wrapper);
        // mPresenter is used only after setMVP; the carousel request starts the chain that
        // continues in getBannerList.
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
        // Every failure shows the same error type 3; msg is not displayed.
        error_layout.setErrorType(3);
    }

    @Override
    public void getBannerList(List<BannerBean> list) {
        shoppingHead.setBanner(list);

        // The goods request is issued from here, after the banner list arrives, rather than
        // alongside the carousel request in initObject.
        mPresenter.getRecommendGoods();
    }

    @Override
    public void getGoodsClass(List<List<GoodsClassBean>> list) {

    }

    @Override
    public void goodsGetKeywords(List<GoodsBean> list) {

    }

    @Override
    public void getRecommendGoods(List<GoodsBean> list) {
        // replaceAll swaps the whole list. The change is announced on the wrapper because the
        // wrapper, not hotAdapter, is the RecyclerView's adapter, and its positions include the
        // header row.
        hotAdapter.replaceAll(list);
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void getHotGoods(List<GoodsBean> list) {

    }


    @Override
    public void success() {

    }

    @Override
    public void noData(int code) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }
}
