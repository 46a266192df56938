/*
 * Builds the housekeeper home tab as a single RecyclerView: banners and shortcut buttons in a
 * header view, the activity list as its rows, and footers for the article list and a shared
 * footer. Loading runs as a chain: getBanner's callback requests the activity list, and that
 * callback requests the article list, whose callback ends the pull-to-refresh animation. A refresh
 * therefore finishes only when the article list arrives or an error is reported. The header
 * buttons either ask the presenter for the housekeeper's phone, show a dial dialog for a cached
 * service number, or open the full activity list. Article praise clicks and the follow-up refresh
 * travel over EventBus, and the fragment both posts and receives the refresh event.
 */
package com.garneren.mobile.app.housekeeper.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jaeger.library.StatusBarUtil;
import com.selredex.lcommon.base.BaseFragment;
import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.selredex.lcommon.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.garneren.mobile.R;
import com.garneren.mobile.app.community.activity.ArticleShowActivity;
import com.garneren.mobile.app.community.adapter.ArticleAdapter;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.housekeeper.activity.ActiveMoreActivity;
import com.garneren.mobile.app.housekeeper.adapter.ActiveAdapter;
import com.garneren.mobile.app.housekeeper.contract.HouseContract;
import com.garneren.mobile.app.housekeeper.model.HouseModel;
import com.garneren.mobile.app.housekeeper.presenter.HousePresenter;
import com.garneren.mobile.app.housekeeper.view.KeeperFootView;
import com.garneren.mobile.app.housekeeper.view.KeeperHeadView;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.main.view.MainFootView;
import com.garneren.mobile.app.message.activity.ActiveDetailActivity;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.AMapLocationUtil;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.utils.HeaderAndFooterWrapper;
import com.garneren.mobile.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HousekeeperFragment extends BaseFragment<HousePresenter, HouseModel> implements HouseContract.View, OnRefreshListener, OnRefreshLoadmoreListener {

    private BaseToolbar mToolbar;
    private SmartRefreshLayout rfl;
    private KeeperHeadView keeperHeadView;

    private RecyclerView rv;
    private ActiveAdapter activeAdapter;
    private ArticleAdapter articleAdapter;
    private HeaderAndFooterWrapper wrapper;
    private VillageBean curVillage;
    /**
     * Holds the last article list received; article clicks index into it by position.
     */
    private List<ArticleBean> list;
    private AMapLocationUtil aMapLocationUtil;

    private int mDistanceY = 0;
    @Override
    protected int getLayoutResource() {
        // Registers before the view is built so that events can arrive; this pairs with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.fragment_house_keeper;
    }


    @Override
    protected void initView(View view) {
        mToolbar=view.findViewById(R.id.toolbar);
        mToolbar.hideBackButton();
        // Makes the status bar translucent (alpha 25) over the list so the header can sit behind
        // it.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 25, view.findViewById(R.id.rv));
        mToolbar.setSpaceShow(true);
        mToolbar.setToolbarBackground(R.color.transparent);
        // Raised above the list so the transparent toolbar stays visible over the content drawn
        // under it.
        mToolbar.bringToFront();
        rfl= view.findViewById(R.id.rfl);
        // Load-more is turned off because this page only supports pull-down refresh, which is why
        // onLoadmore does nothing.
        rfl.setEnableLoadmore(false);
        rv= view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));

    }

    @Override
    public void initEvents() {
        rfl.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void OnClickEvents(View view) {

    }

    @Override
    public void initObject() {
        curVillage = (VillageBean) CacheConfig.getInst().getCurVillage();


        // setMVP must run before mPresenter is used below.
        setMVP();
         keeperHeadView =new KeeperHeadView(mContext,getChildFragmentManager());

        activeAdapter=new ActiveAdapter(mContext,R.layout.list_active_keeper_item,new ArrayList<ActiveBean>());
        articleAdapter=new ArticleAdapter(mContext,R.layout.list_article_item,new ArrayList<ArticleBean>());

        wrapper = new HeaderAndFooterWrapper(activeAdapter);
        wrapper.addHeaderView(keeperHeadView);
        KeeperFootView footView=new KeeperFootView(mContext);
        // Article rows are shown through this footer view, which gets articleAdapter here;
        // getArticleList fills that adapter later.
        footView.setArticle(articleAdapter);
        wrapper.addFootView(footView);
        wrapper.addFootView(new MainFootView(mContext));
        rv.setAdapter(wrapper);
        // Starts the load chain; the activity and article lists follow from the callbacks.
        mPresenter.getBanner(curVillage==null?"0":curVillage.getId(),"2","0", "5");


        // The matching view callback, get4002, does nothing in this class.
        mPresenter.get4002();
        keeperHeadView.setOnbtnClickListener(new KeeperHeadView.OnbtnClickListener() {
            @Override
            public void onClick(int  i) {
                if(i==0){
                    // The village is reread from the cache on each tap, so a village chosen after
                    // the screen opened is used; this also updates the value that later refreshes
                    // send.
                    curVillage = (VillageBean) CacheConfig.getInst().getCurVillage();
                   if(curVillage==null){
                       // With no village chosen, no phone request is made and Utils.judge is
                       // called with 2 instead.
                       Utils.judge(mContext,2);

                   }else {
                       mPresenter.getPhone(curVillage.getId());
                   }

                }else if(i==1){
                    final String s400= (String) CacheConfig.getInst().get400();
                    // An empty or missing cached number shows a failure toast instead of the
                    // dialog.
                    if(TextUtils.isEmpty(s400)){
                        ToastUtils.show(mContext,"获取客服联系方式失败~",1);
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("提示");
                        builder.setMessage("确定拨打客服电话："+s400 + "?");
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in; the user still places the call.
                                        Intent intent =
                                                new Intent("android.intent.action.DIAL", Uri
                                                        .parse("tel:" + s400));
                                        // NEW_TASK lets the dialer start from mContext even when
                                        // that context is not an Activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                    }
                                });
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        builder.show();
                    }




                } else if(i==2){
                    // Buttons 2 and 3 only show a "coming soon" toast.
                    ToastUtils.show(mContext,"敬请期待",1);

                    

                }else if(i==3){
                    ToastUtils.show(mContext,"敬请期待",1);

                }else if(i==4){
                    // Button 4 opens the full, paginated activity list.
                    startActivity(ActiveMoreActivity.class);
                }
            }
        });



    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Ends the animations on any failure in the chain, because the article callback that
        // normally stops the refresh will not be reached.
        rfl.finishRefresh();
        rfl.finishLoadmore();
    }

    @Override
    public void getPhone(final String phone) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("拨打电话");
        builder.setMessage("确定拨打管家电话："+phone + "?");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent =
                                new Intent("android.intent.action.DIAL", Uri
                                        .parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();
    }

    @Override
    public void getBanner(List<BannerBean> bannerBeanList) {
        keeperHeadView.setBanner(bannerBeanList);
        // Second step of the load chain, which always asks for the first 5 activities starting at
        // 0.
        mPresenter.getActiveList(curVillage==null?"0":curVillage.getId(),"2","0", "5");

    }

    @Override
    public void getActiveList(List<ActiveBean> list) {


        // Always replaces the rows, since this screen shows only a fixed first page.
        activeAdapter.replaceAll(list);
        // Third step: asks for the first 10 articles, with no title filter and no article id.
        mPresenter.getArticleList(curVillage==null?"0":curVillage.getId(),"2",null,null,"0", "10");
        wrapper.notifyDataSetChanged();
        // Reattached on every response, replacing the previous listener; the detail screen reads
        // the saved id and image from the cache.
        activeAdapter.setmOnItemClickListener(new OnItemClickListener<ActiveBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ActiveBean o, int position) {
                ActiveBean activeBean = o;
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
    public void getArticleList(List<ArticleBean> list) {
        // Last step of the load chain, so the pull-to-refresh animation stops here.
        rfl.finishRefresh();
        articleAdapter.replaceAll(list);
        this.list=list;

        wrapper.notifyDataSetChanged();
        articleAdapter.setmOnItemClickListener(new OnItemClickListener<ArticleBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ArticleBean o, int position) {
                // Reads through the list field rather than the parameter o, so position must index
                // the latest article list.
                if(HousekeeperFragment.this.list!=null){
                    CacheConfig.getInst().saveArticleId(HousekeeperFragment.this.list.get(position).getId());
                    CacheConfig.getInst().saveImg(HousekeeperFragment.this.list.get(position).getCommunitypic());
                    startActivity(ArticleShowActivity.class);
               }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ArticleBean o, int position) {
                return false;
            }
        });

    }

    @Override
    public void articlePraise() {
        // After a successful praise, a refresh event is posted; this fragment receives it in
        // onEvent and reloads the articles.
        EventBus.getDefault().post(new EventMsg(45, EventMsg.MSG_REFRESH,null));

    }

    @Override
    public void get4002() {

    }

    @Override
    public void success() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        // Code 47 with MSG_CLICK carries the clicked ArticleBean in data and triggers a praise of
        // type "1".
        if(msg.code==47&&msg.msg.equals(EventMsg.MSG_CLICK)){
            ArticleBean articleBean= (ArticleBean) msg.data;
            mPresenter.articlePraise(articleBean.getId(),"1");
        }
        // Code 45 with MSG_REFRESH reloads the first 10 articles without reloading banners or
        // activities.
        if(msg.code==45&&msg.msg.equals(EventMsg.MSG_REFRESH)){
            mPresenter.getArticleList(curVillage==null?"0":curVillage.getId(),"2",null,null,"0", "10");
        }


    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-down restarts the whole chain from the banners, using the village last stored in
        // curVillage.
        mPresenter.getBanner(curVillage==null?"0":curVillage.getId(),"2","0", "5");
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus stops delivering events to this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
