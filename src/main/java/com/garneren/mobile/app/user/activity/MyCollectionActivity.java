/*
 * Lists the user's collected articles. The screen registers on the EventBus when its layout id is
 * requested and unregisters in onDestroy. initObject builds an ArticleAdapter over an empty list
 * and asks the presenter for the collection, which arrives through getCollection. Pull-to-refresh
 * and load-more are switched off, so the list reloads only when a code 49 MSG_CLICK event arrives.
 * Tapping an article stores its id and picture in CacheConfig and then opens ArticleShowActivity.
 * The id and picture travel through the cache, not as intent extras.
 */
package com.garneren.mobile.app.user.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.selredex.lcommon.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.garneren.mobile.R;
import com.garneren.mobile.app.community.activity.ArticleShowActivity;
import com.garneren.mobile.app.community.adapter.ArticleAdapter;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.main.bean.NoticeMainBean;
import com.garneren.mobile.app.user.bean.UserInfoBean;
import com.garneren.mobile.app.user.contract.MyContract;
import com.garneren.mobile.app.user.model.MyModel;
import com.garneren.mobile.app.user.presenter.MyPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionActivity extends BaseActivity<MyPresenter,MyModel> implements MyContract.View, OnRefreshLoadmoreListener {

    private BaseToolbar toolbar;
    private RecyclerView rv;
    private SmartRefreshLayout rfl;
    private EmptyLayout error_layout;

    private ArticleAdapter adapter ;

    @Override
    public int getLayoutId() {
        // Registering here pairs with the unregister in onDestroy. Events can arrive as soon as
        // the layout is requested, before initObject has set up the adapter.
        EventBus.getDefault().register(this);
        return R.layout.activity_mycollection;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("我的收藏");
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rfl = (SmartRefreshLayout) findViewById(R.id.rfl);
        // Both gestures are disabled and no listener is set on this layout, so onRefresh and
        // onLoadmore are never driven from here.
        rfl.setEnableRefresh(false);
        rfl.setEnableLoadmore(false);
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
        setMVP();

        // The adapter starts empty, and the first presenter result fills it through replaceAll.
        adapter = new ArticleAdapter(mContext, R.layout.list_article_item, new ArrayList<>());
        adapter.from = 1 ;
        rv.setAdapter(adapter);

        mPresenter.getCollection();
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
    public void noticeNumber(NoticeMainBean bean) {

    }

    @Override
    public void getUserInfo(UserInfoBean bean) {

    }

    @Override
    public void getCollection(List<ArticleBean> list) {
        // A null or empty result clears the adapter and shows error type 2.
        if (list != null && list.size() > 0){
            adapter.replaceAll(list);
            // A non-empty result hides the empty layout so the list is visible.
            error_layout.setVisibility(View.GONE);
        }else {
            adapter.clear();
            error_layout.setErrorType(2);
        }
        // A fresh click listener is installed on every result, including empty ones, and replaces
        // the previous one.
        adapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                ArticleBean aaBean = (ArticleBean) o ;
                LogUtil.showLog("TAG","AABean-->" + aaBean.toString());

                // ArticleShowActivity is started with a bare intent, so the article id and picture
                // reach it only through these cache writes.
                CacheConfig.getInst().saveArticleId(aaBean.getId());
                CacheConfig.getInst().saveImg(aaBean.getCommunitypic());

                Intent intent = new Intent(mContext, ArticleShowActivity.class);
                mContext.startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });

    }

    @Override
    public void success() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    /**
     * Handled on the main thread. Only code 49 together with MSG_CLICK reloads the collection;
     * every other code or message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg){
        switch (msg.code){
            case 49:
                if (msg.msg.equals(EventMsg.MSG_CLICK)){
                    mPresenter.getCollection();
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
