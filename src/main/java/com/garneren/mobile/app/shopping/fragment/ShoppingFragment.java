/*
 * Runs the shop page: a header view with the banner and goods-class pages, then a list of goods
 * grouped into sections held in mList. Loading is a chain started in initObject: the banner
 * callback asks for goods classes, the classes callback asks for recommended goods, and that
 * callback asks for the first page of hot goods, so each step waits for the one before.
 * Pull-to-refresh and load-more then re-request only hot goods, using the start and limit paging
 * values. Every list change goes through adpater.replaceAll and a notify on the wrapper, and the
 * toolbar fades from transparent to white as the list scrolls.
 */
package com.garneren.mobile.app.shopping.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selredex.lcommon.base.BaseFragment;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.garneren.mobile.R;
import com.garneren.mobile.app.shopping.activity.LuckdrawActivity;
import com.garneren.mobile.app.shopping.activity.SearchActivity;
import com.garneren.mobile.app.shopping.adapter.ShoppingAdapter;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.app.shopping.bean.GoodsBean;
import com.garneren.mobile.app.shopping.bean.GoodsClassBean;
import com.garneren.mobile.app.shopping.contract.ShoppingContract;
import com.garneren.mobile.app.shopping.model.ShoppingModel;
import com.garneren.mobile.app.shopping.presenter.ShoppingPresenter;
import com.garneren.mobile.app.shopping.view.ShoppingHeadView;
import com.garneren.mobile.app.user.activity.IntegraActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.HeaderAndFooterWrapper;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFragment extends BaseFragment<ShoppingPresenter, ShoppingModel> implements ShoppingContract.View, OnRefreshLoadmoreListener {

    private BaseToolbar toolbar;
    private TextView tb_left_tvbtn;
    private TextView tb_right_tvbtn;
    private EditText et_search;
    private SmartRefreshLayout rfl;
    private RecyclerView rv;
    private ShoppingAdapter adpater;
    /**
     * Sections shown by the adapter: index 0 is recommended goods and index 1 is hot goods;
     * getHotGoods puts an empty placeholder at index 0 when it arrives first.
     */
    private List<List<GoodsBean>> mList = new ArrayList<>();
    /**
     * Wraps the adapter so the header view sits before the goods rows; the RecyclerView is given
     * this wrapper, so change notifications go to it.
     */
    private HeaderAndFooterWrapper wrapper;
    private ShoppingHeadView shoppingHead;
    private ImageView btn_clear;
    private EmptyLayout error_layout;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shopping;
    }

    @Override
    protected void initView(View v) {
        toolbar = (BaseToolbar) v.findViewById(R.id.toolbar);
        toolbar.setToolbarBackground(R.color.transparent);
        // Brought to the front so it stays drawn above the other views in the layout.
        toolbar.bringToFront();
        // 标题栏：搜索框、左侧抽奖、右侧积分；商城是首页的一页，不显示返回
        toolbar.hideBackButton();
        toolbar.showSearch();
        toolbar.setLeftButtonText("抽奖");
        toolbar.setRightButtonText("积分");
        tb_left_tvbtn = (TextView) v.findViewById(R.id.tb_left_tvbtn);
        tb_right_tvbtn = (TextView) v.findViewById(R.id.tb_right_tvbtn);
        et_search = (EditText) v.findViewById(R.id.et_search);
        rfl = v.findViewById(R.id.rfl);
        rv = v.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        btn_clear = v.findViewById(R.id.btn_clear);
        error_layout = v.findViewById(R.id.error_layout);
    }

    @Override
    public void initObject() {
        // Must run before mPresenter is used, which the next line does at once.
        setMVP();
        mPresenter.getCarouselList();
        // initEvents uses this header without a null check, so initObject has to run before
        // initEvents.
        shoppingHead = new ShoppingHeadView(mContext, getChildFragmentManager(), true);

        // Starts with an empty list; rows arrive through replaceAll in the data callbacks below.
        adpater = new ShoppingAdapter(mContext, R.layout.list_shopping_item, new ArrayList<>());
        wrapper = new HeaderAndFooterWrapper<>(adpater);
        wrapper.addHeaderView(shoppingHead);
        rv.setAdapter(wrapper);
    }

    /**
     * Sum of every dy reported since the listener was added; in this class it is only ever added
     * to, so it follows the list's total scroll offset.
     */
    private int mDistanceY;//滑动的距离
    @Override
    public void initEvents() {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mDistanceY += dy;
                // The toolbar's bottom edge in its parent serves as the scroll distance over which
                // the fade completes.
                int toolbarHeight = toolbar.getBottom();//toolbarheight
                if (mDistanceY <= toolbarHeight) {
                    // Example: bottom 200 and 50 scrolled gives scale 0.25 and alpha 63.75, cast
                    // to 63, a faint white; at 200 scrolled alpha reaches 255.
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = (255 * scale);
                    toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {
                    toolbar.setBackgroundResource(R.color.white);//可以是任意Drawable
                }
            }
        });
        tb_left_tvbtn.setOnClickListener(this);
        tb_right_tvbtn.setOnClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, so other editor actions keep their
                // default handling.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /*隐藏软键盘*/
                    InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String keyWrods = et_search.getText().toString();
                    // An empty query only hides the keyboard; a non-empty one is stored through
                    // CacheConfig, opens the search screen and clears the box.
                    if (!TextUtils.isEmpty(keyWrods)) {
                        CacheConfig.getInst().saveSearchKeyWors(et_search.getText().toString());
                        startActivity(SearchActivity.class);
                        et_search.setText("");
                    }
                    flag = true;
                }
                return flag;
            }
        });
        rfl.setOnRefreshLoadmoreListener(this);

        // While the header pager is being dragged, pull-to-refresh is disabled so the swipe is not
        // taken as a refresh, and the pager's auto paging pauses until the drag ends.
        shoppingHead.setDraggingListener(new ShoppingHeadView.ViewPagerDraggingListener() {
            @Override
            public void isDragging(boolean isDragging) {
                rfl.setEnableRefresh(!isDragging);
                shoppingHead.startPager(!isDragging);
            }
        });
    }

    @Override
    public void OnClickEvents(View v) {
        // Both toolbar buttons land here because initEvents registers this fragment as their click
        // listener.
        if (v == tb_left_tvbtn) {
            //抽奖
            ToastUtils.show(mContext, "抽奖", Toast.LENGTH_LONG);
            startActivity(LuckdrawActivity.class);
        } else if (v == tb_right_tvbtn) {
            startActivity(IntegraActivity.class);
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load more moves one page on: start 0 with limit 10 requests start 10, and isRefresh
        // false makes getHotGoods append.
        isRefresh = false;
        start = start + limit;
        mPresenter.getHotGoods(start + "", limit + "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh goes back to the first page, and isRefresh true makes getHotGoods replace the
        // hot goods section.
        isRefresh = true;
        start = 0;
        mPresenter.getHotGoods(start + "", limit + "");

    }


    @Override
    public void onStop() {
        super.onStop();
        // Pauses the header pager while the fragment is not visible; the check covers a stop
        // before initObject has created the header.
        if (shoppingHead != null)
            shoppingHead.startPager(false);
    }

    @Override
    public void onStart() {
        // Resumes the header pager; if the header has not been created yet this step is skipped.
        super.onStart();
        if (shoppingHead != null)
            shoppingHead.startPager(true);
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
        // Both refresh and load-more are ended so a failed request does not leave the layout
        // spinning.
        rfl.finishRefresh();
        rfl.finishLoadmore();
    }

    @Override
    public void success() {

    }

    @Override
    public void noData(int code) {

    }

    @Override
    public void getBannerList(List<BannerBean> list) {
        // Second step of the load chain: once the banner is set, the goods classes are requested.
        shoppingHead.setBanner(list);
        mPresenter.getGoodsClass();
    }

    @Override
    public void getGoodsClass(List<List<GoodsClassBean>> list) {
        if (shoppingHead != null) {
            shoppingHead.setGoodsClass(list);
        }
        // Recommended goods are requested only after the classes arrive, so the header is filled
        // before the list.
        mPresenter.getRecommendGoods();
    }

    @Override
    public void goodsGetKeywords(List<GoodsBean> list) {

    }

    @Override
    public void getRecommendGoods(List<GoodsBean> list) {
        LogUtil.showLog("TAG", "getRecommendGoods--->" + list.size());
        // Section 0 holds recommended goods; getHotGoods may already have reserved it.
        if (mList.isEmpty()) {
            mList.add(list);
        } else {
            mList.set(0, list);
        }
        adpater.replaceAll(mList);
        wrapper.notifyDataSetChanged();
        // Last step of the chain: the first hot goods page uses the current start, which is 0
        // unless paging has already moved it.
        mPresenter.getHotGoods(start + "", limit + "");
    }

    @Override
    public void getHotGoods(List<GoodsBean> list) {
        LogUtil.showLog("TAG", "getHotGoods--->" + list.size());
        rfl.finishRefresh();
        rfl.finishLoadmore();
        // After this check mList always has an index 0, so the branches below only decide what
        // happens at index 1.
        if (mList.isEmpty()) {
            // Hot goods stay in section 1 even before, or without, recommended goods.
            mList.add(new ArrayList<GoodsBean>());
        }
        if (isRefresh) {
            // a refresh replaces the hot goods section instead of stacking another one
            if (mList.size() > 1) {
                mList.set(1, list);
            } else {
                // Appended after the recommended goods section.
                mList.add(list);
            }
        } else {
            // Load more appends to section 1 when it exists, otherwise adds the page as a new section.
            if (mList.size() > 1) {
                // Adds the page in place to the list object held at index 1, which is the list an
                // earlier callback passed in.
                mList.get(1).addAll(list);
            } else {
                mList.add(list);
            }
        }
        // The whole section list is handed over again and the wrapper notified, so the header
        // position is counted in.
        adpater.replaceAll(mList);
        wrapper.notifyDataSetChanged();
    }
}
