/*
 * Community feed screen that shows a RecyclerView with three fixed rows: banners, category tabs
 * and the article list. Loading runs as a chain: initObject asks for banners, the banner callback
 * asks for categories, and articles load only when a tab is selected, a pull refresh runs or more
 * items are loaded. Selecting a tab, refreshing and loading more all share classid and the
 * inherited isRefresh and start fields, which decide whether a result replaces or extends the
 * article row. A praise click arrives through EventBus and is sent to the server. Its success
 * posts a refresh event that this same fragment receives. Scrolling fades the transparent toolbar
 * to white.
 */
package com.garneren.mobile.app.community.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.selredex.lcommon.base.BaseFragment;
import com.selredex.lcommon.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.garneren.mobile.R;
import com.garneren.mobile.app.community.activity.SearchArticleActivity;
import com.garneren.mobile.app.community.adapter.MultiArticleAdapter;
import com.garneren.mobile.app.community.bean.AABean;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.community.bean.ArticleClassBean;
import com.garneren.mobile.app.community.bean.CommunityBean;
import com.garneren.mobile.app.community.bean.MultiArticleBean;
import com.garneren.mobile.app.community.contract.CommunityContract;
import com.garneren.mobile.app.community.model.CommunityModel;
import com.garneren.mobile.app.community.presenter.CommunityPresenter;
import com.garneren.mobile.app.community.view.CommunityHeadView;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.utils.HeaderAndFooterWrapper;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment
        extends BaseFragment<CommunityPresenter, CommunityModel>
        implements CommunityContract.View, OnRefreshLoadmoreListener {

    private BaseToolbar mToolbar;
    private SmartRefreshLayout rfl;
    private RecyclerView rv;
    private HeaderAndFooterWrapper wrapper;
    private List<CommunityBean> beanList = new ArrayList<>();
    private CommunityBean mBean = new CommunityBean();
    /**
     * Three slots addressed by index: 0 holds banners, 1 holds categories and 2 holds articles.
     * The callbacks below write to these fixed positions.
     */
    private List<MultiArticleBean> multiArticleBeanList = new ArrayList<>();
    private CommunityHeadView communityHeadView;
    private EmptyLayout error_layout;
    private VillageBean curVillage;
    private MultiArticleAdapter articleAdapter;
    private FragmentManager fm;
    /**
     * Null until a tab is selected, so a refresh or load-more before that sends a null classid.
     */
    private String classid;
    /**
     * Running sum of every dy reported by the scroll listener, in pixels. It drives the toolbar
     * fade.
     */
    private int mDistanceY;

    @Override
    protected int getLayoutResource() {
        // Registration happens when the layout is requested. onDestroy balances it with
        // unregister.
        EventBus.getDefault().register(this);
        return R.layout.fragment_community;
    }

    @Override
    protected void initView(android.view.View v) {
        mToolbar = v.findViewById(R.id.toolbar);
        mToolbar.setToolbarBackground(R.color.transparent);
        //设置toolbar层级
        mToolbar.bringToFront();
        mToolbar.hideBackButton();
        int statusHeight = getStatusBarHeight(mContext);
        // The status bar height is passed so the search box can sit below the status bar.
        mToolbar.showSearch(statusHeight);
        // Makes the status bar translucent with alpha 25 out of 255, offsetting the list view.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 25, v.findViewById(R.id.rv));
        //设置状态栏占位空间
        mToolbar.setSpaceShow(true);
        rfl = v.findViewById(R.id.rfl);
        rv = v.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        error_layout = v.findViewById(R.id.error_layout);
    }

    @Override
    public void initObject() {
        // May be null. Every request then sends "0" as the village id.
        curVillage = (VillageBean) CacheConfig.getInst().getCurVillage();

        setMVP();
        fm = getChildFragmentManager();
        communityHeadView = new CommunityHeadView(mContext, getChildFragmentManager());
        // Empty placeholders are created before any data arrives, so adapter rows 0 to 2 exist and
        // each callback can fill its slot by index.
        multiArticleBeanList.add(0, new MultiArticleBean());
        multiArticleBeanList.add(1, new MultiArticleBean());
        multiArticleBeanList.add(2, new MultiArticleBean());
        articleAdapter = new MultiArticleAdapter(mContext, new ArrayList<>(), getChildFragmentManager());
        articleAdapter.replaceAll(multiArticleBeanList);

        wrapper = new HeaderAndFooterWrapper(articleAdapter);
        rv.setAdapter(articleAdapter);

        articleAdapter.setTabSelectListener(new MultiArticleAdapter.TabSelectListener() {
            @Override
            public void tabSelect(TabLayout.Tab tab) {
                // Switching category resets paging to the first page in replace mode. It stores
                // the tab's tag as classid for later refresh and load-more, so every tab needs a
                // non-null tag.
                isRefresh = true;
                start = 0;
                classid = tab.getTag().toString();
                mPresenter.getArticleList2((curVillage == null) ? "0" : curVillage.getId(), classid, null, "0", "10");
            }
        });

        // Starts the load chain with banners. No article request is made here.
        mPresenter.getBanner((curVillage == null) ? "0" : curVillage.getId(), "3", "0", "5");
    }

    @Override
    public void initEvents() {
        rfl.setOnRefreshLoadmoreListener(this);
        communityHeadView.setOnTouchListener(touchListener);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Worked example with a toolbar bottom of 200 and mDistanceY of 50: scale is 0.25,
                // alpha is 63, so the background is white at about a quarter opacity. The gray
                // search box applies up to 100. Past 200 the toolbar turns solid white with the
                // black search icon.
                mDistanceY += dy;
                int toolbarHeight = mToolbar.getBottom();
                if (mDistanceY <= toolbarHeight) {
                    mToolbar.setLeftButtonColor(R.color.white);
                    mToolbar.setRightButtonColor(R.color.white);
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = (255 * scale);
                    mToolbar.setToolbarBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    // Between half and full height the search box keeps whichever style was set
                    // last.
                    if (mDistanceY <= toolbarHeight / 2) {
                        mToolbar.setSearchBoxBackgroundRes(R.drawable.ic_search_gray,R.drawable.search_bg_shap);
                    }
                } else {

                    mToolbar.setToolbarBackground(R.color.white);
                    mToolbar.setSearchBoxBackgroundRes(R.drawable.ic_search_black,R.drawable.search_bg_gray_shap);

                }
                LogUtil.showLog("TAG", "mDistanceY--->" + mDistanceY);
            }
        });

        mToolbar.et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSuccess = false;
                //软键盘的搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mToolbar.et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //输入法关闭
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String s = mToolbar.et_search.getText().toString();
                    // With empty text the keyboard is still hidden and the action still counts as
                    // handled. Only non-empty text is saved and opens the search screen.
                    if (!TextUtils.isEmpty(s)){
                        //保存搜索keywors
                        CacheConfig.getInst().saveSearchKeyWors(mToolbar.et_search.getText().toString());
                        // startActivity gets only the class, so the keyword reaches the search
                        // screen only through CacheConfig.
                        startActivity(SearchArticleActivity.class);
                        mToolbar.et_search.setText("");
                    }
                    isSuccess = true;
                }
                return isSuccess;
            }
        });

    }

    /**
     * On press the header stops intercepting touches, and on release it intercepts again.
     * Returning false leaves the event unconsumed so normal handling continues.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(android.view.View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //手指按下时，头部view不拦截事件
                communityHeadView.setInterceptTouch(false);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                //手指松开时，恢复头部view拦截事件
                communityHeadView.setInterceptTouch(true);
            }
            return false;
        }
    };

    @Override
    public void OnClickEvents(android.view.View v) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * The message is not shown. This only stops both refresh indicators so they do not keep
     * spinning after a failed request.
     */
    @Override
    public void showErrorTip(String msg) {
        rfl.finishRefresh();
        rfl.finishLoadmore();
    }

    /**
     * Categories are requested only from here, after banners have arrived. The banner row is not
     * redrawn until the category callback notifies.
     */
    @Override
    public void getBanner(List<BannerBean> beanList) {
        multiArticleBeanList.get(0).setBannerBeanList(beanList);
        mPresenter.getArticleClass();
    }


    @Override
    public void getArticleClass(List<ArticleClassBean> beanList) {
        multiArticleBeanList.get(1).setClassBeans(beanList);
        // A single full notify redraws both the banner row and the category row.
        articleAdapter.notifyDataSetChanged();
    }

    @Override
    public void getArticleList(List<ArticleBean> beanList) {

    }

    /**
     * Refresh mode replaces the article row, and an empty or null result clears it. Load-more
     * appends to the existing list, and a null result changes nothing. For example, a refresh
     * returning 10 followed by a load-more returning 10 leaves 20 articles. Only row 2 is rebound.
     */
    @Override
    public void getArticleList2(List<AABean> beanList) {
        rfl.finishRefresh();
        rfl.finishLoadmore();
        if (isRefresh) {
            if (beanList != null && beanList.size() > 0) {
                multiArticleBeanList.get(2).setArticleBeans(beanList);
            } else {
                multiArticleBeanList.get(2).setArticleBeans(null);
            }
            articleAdapter.notifyItemChanged(2);
        } else {
            if (beanList != null) {
                // Reads the list currently held by the adapter's third item and appends to it,
                // creating a new list if none exists yet.
                List<AABean> articleBeans = ((MultiArticleBean) (articleAdapter.get(2))).getArticleBeans();
                if (articleBeans == null) {
                    articleBeans = new ArrayList<>();
                }
                articleBeans.addAll(beanList);
                multiArticleBeanList.get(2).setArticleBeans(articleBeans);
                articleAdapter.notifyItemChanged(2);
            }
        }
    }

    /**
     * The posted code-45 refresh is also caught by communityPraiseEvent below. A successful praise
     * therefore reloads the first page and drops any pages loaded with load-more.
     */
    @Override
    public void articlePraise() {
        //点赞成功
        EventBus.getDefault().post(new EventMsg(45, EventMsg.MSG_REFRESH,null));
    }

    @Override
    public void success() {

    }

    /**
     * Runs on the main thread. Code 48 with MSG_CLICK must carry the clicked AABean as data, and
     * its id is praised with type "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void communityPraiseEvent(EventMsg msg) {
        if (msg.code == 48 && msg.msg.equals(EventMsg.MSG_CLICK)) {
            AABean bean = (AABean) msg.data;
            mPresenter.articlePraise(bean.getId(), "1");
        }
        if (msg.code == 45 && msg.msg.equals(EventMsg.MSG_REFRESH)){
            // Reloads the first page in replace mode, as a pull refresh does.
            onRefresh(rfl);
        }
    }

    /**
     * The offset advances by limit while the page size sent stays at "10". If limit is 10, the
     * second load sends start "10".
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isRefresh = false;
        start = start+limit;
        mPresenter.getArticleList2((curVillage == null) ? "0" : curVillage.getId(), classid, null, start+"", "10");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        start = 0;
        mPresenter.getArticleList2((curVillage == null) ? "0" : curVillage.getId(), classid, null, "0", "10");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private boolean isFirstActive = true;

    /**
     * Looks up the platform's status_bar_height dimension and returns 0 when that resource is not
     * found.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

}
