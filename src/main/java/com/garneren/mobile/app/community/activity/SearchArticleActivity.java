/*
 * Searches articles by keyword and lists the results. getLayoutId reads the starting keyword from
 * CacheConfig, initView puts it in the toolbar search box, and initObject runs the first search.
 * Pressing the keyboard's search action with a non-empty keyword searches again. Both searches
 * send the cached village's id, or "0" when no village is cached, and the presenter answers
 * through getArticleList or showErrorTip, which set the EmptyLayout state.
 */
package com.garneren.mobile.app.community.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garneren.mobile.R;
import com.garneren.mobile.app.community.adapter.ArticleAdapter;
import com.garneren.mobile.app.community.bean.AABean;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.community.bean.ArticleClassBean;
import com.garneren.mobile.app.community.contract.CommunityContract;
import com.garneren.mobile.app.community.model.CommunityModel;
import com.garneren.mobile.app.community.presenter.CommunityPresenter;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：搜索
 */
public class SearchArticleActivity extends BaseActivity<CommunityPresenter, CommunityModel> implements CommunityContract.View {
    private BaseToolbar toolbar;
    private String search;

    private RecyclerView rv;
    private SmartRefreshLayout rfl;
    private EmptyLayout error_layout;

    private ArticleAdapter articleAdapter;

    /**
     * Besides giving the layout, hides the soft keyboard at start and loads the cached keyword
     * into search for initView to show.
     */
    @Override
    public int getLayoutId() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        search = (String) CacheConfig.getInst().getSearchKeyWors();
        return R.layout.activity_shoppingsearch;
    }

    //获取状态栏高度
    private int getStatusBarHeight(Context context){

        int result = 0;

        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",   "android");

        if (resourceId > 0) {

            result = context.getResources().getDimensionPixelSize(resourceId);

        }

        return result;

    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        int statusHeight = getStatusBarHeight(mContext);
        // The status bar height is passed negated as the search box offset.
        toolbar.showSearch(-statusHeight,1);
        toolbar.setSearchBoxBackgroundRes(-1,R.drawable.search_bg_gray_shap);
        toolbar.bringToFront();
        toolbar.setSpaceShow(true);
        toolbar.et_search.setText(search);

        rv = (RecyclerView) findViewById(R.id.rv);

        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rfl = (SmartRefreshLayout) findViewById(R.id.rfl);
        // Pull-to-refresh and load-more are both off, so results change only through a new search.
        rfl.setEnableLoadmore(false);
        rfl.setEnableRefresh(false);

        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
    }

    @Override
    public void initEvents() {
        toolbar.et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled: the keyboard is hidden and true is returned
                // to consume the action. An empty keyword still hides the keyboard but sends no
                // request and leaves search unchanged. Other actions return false.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    InputMethodManager imm = (InputMethodManager)toolbar.et_search.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String keyword = toolbar.et_search.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        search = keyword;
                        String communityId = "0";
                        VillageBean bean = (VillageBean) CacheConfig.getInst().getCurVillage();
                        if (bean != null) {
                            communityId = bean.getId();
                        }
                        mPresenter.getArticleList(communityId,null,null,
                                search,"0","1000");
                    }

                    return true;
                }
                return false;

            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        // setMVP must run before the presenter is used; the adapter is attached empty and filled
        // by getArticleList.
        setMVP();
        articleAdapter = new ArticleAdapter(mContext,R.layout.list_article_item, new ArrayList<ArticleBean>());
        rv.setAdapter(articleAdapter);

        String communityId = "0";
        VillageBean bean = (VillageBean) CacheConfig.getInst().getCurVillage();
        if (bean != null) {
            communityId = bean.getId();
        }

        // The cached keyword is sent as it is, with no empty check, unlike the editor action path.
        mPresenter.getArticleList(communityId,null,null,search,"0","1000");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Any failure puts the empty layout into state 3.
        error_layout.setErrorType(3);
    }

    @Override
    public void getBanner(List<BannerBean> list) {

    }

    @Override
    public void getArticleClass(List<ArticleClassBean> list) {

    }

    @Override
    public void getArticleList(List<ArticleBean> list) {
        // Set to 1 first, then to 2 when the list is null, which clears the adapter. A non-null
        // list, even an empty one, replaces the adapter contents.
        error_layout.setErrorType(1);
        if (list == null) {
            articleAdapter.clear();
            error_layout.setErrorType(2);
        } else {
            articleAdapter.replaceAll(list);
        }
    }

    @Override
    public void getArticleList2(List<AABean> list) {

    }

    @Override
    public void articlePraise() {

    }

    @Override
    public void success() {

    }
}
