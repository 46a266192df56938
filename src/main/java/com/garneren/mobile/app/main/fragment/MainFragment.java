/*
 * Builds the home screen: a toolbar showing the chosen car and village, and a pull-to-refresh list
 * whose header holds banners, the current order and activity banners, with articles below. Loading
 * is a chain. getBanner's result triggers getNewOrder, whose result triggers getActiveList, whose
 * result triggers getArticleList, and that last step ends the refresh. carbean and curVillage are
 * reread from CacheConfig by setCarAndVData, and every request sends the village id, or "0" when
 * none is set. Location lookup, EventBus messages and the toolbar buttons all feed back into this
 * chain. initEvents uses mainHeadView, which initObject creates, so initObject must run first.
 */
package com.garneren.mobile.app.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jaeger.library.StatusBarUtil;
import com.selredex.lcommon.base.BaseFragment;
import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.garneren.mobile.R;
import com.garneren.mobile.app.community.activity.ArticleShowActivity;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.main.activity.SinglePageActivity;
import com.garneren.mobile.app.main.activity.VillageActivity;
import com.garneren.mobile.app.main.adapter.MainAdapter;
import com.garneren.mobile.app.main.bean.CurOrderBean;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.main.contract.MainContract;
import com.garneren.mobile.app.main.model.MainModel;
import com.garneren.mobile.app.main.presenter.MainPresenter;
import com.garneren.mobile.app.main.view.MainFootView;
import com.garneren.mobile.app.main.view.MainHeadView;
import com.garneren.mobile.app.message.activity.ActiveListActivity;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.app.orders.beautyorder.activity.BeautyorderGoodsList;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.app.shopping.view.ShoppingHeadView;
import com.garneren.mobile.app.user.activity.AddAddressActivity;
import com.garneren.mobile.app.user.activity.CarListActivity;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.app.user.bean.UserInfoBean;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.AMapLocationUtil;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.utils.HeaderAndFooterWrapper;
import com.garneren.mobile.view.CommomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 主界面
 */
public class MainFragment extends BaseFragment<MainPresenter, MainModel> implements MainContract.View, OnRefreshListener {

    private BaseToolbar mToolbar;
    /**
     * Running total of vertical scroll in pixels, built from each dy the list reports; it drives
     * the toolbar fade.
     */
    private int mDistanceY;
    private SmartRefreshLayout rfl;
    private RecyclerView rv;
    private MainAdapter mAdapter;
    private HeaderAndFooterWrapper wrapper;
    private MainHeadView mainHeadView;
    private AMapLocationUtil aMapLocationUtil;
    private boolean isEvent = false;
    private String strCity;        // 当前城市
    private String strDistrict;    // 当前地区
    private String strAoiName;     // 当前位置区域
    /**
     * Coordinates from the last successful location fix, kept as strings because that is the form
     * getRecentVillage takes.
     */
    private String mLongitude;
    private String mLatitude;
    /**
     * Current village read from the cache; null means none is chosen, and requests then send "0"
     * as the village id.
     */
    private VillageBean curVillage;
    private Carbean carbean;
    private String weatherStr;
    private String lifeStr;

    @Override
    protected int getLayoutResource() {
        // Subscribes to EventBus as soon as the layout id is requested; onDestroy removes the
        // subscription.
        EventBus.getDefault().register(this);
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(View v) {
        mToolbar = (BaseToolbar) v.findViewById(R.id.toolbar);
        mToolbar.hideBackButton();
        mToolbar.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_toolbar_shap));
        mToolbar.bringToFront();
        // Passes the list view to StatusBarUtil with a status bar alpha of 25, so the list can lie
        // under a translucent status bar.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 25, v.findViewById(R.id.rv));
        mToolbar.setSpaceShow(true);
        rfl = v.findViewById(R.id.rfl);
        // Load-more is off, so the list only ever shows what a single getArticleList call returns.
        rfl.setEnableLoadmore(false);
        rv = v.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Fills the toolbar's car and village labels as soon as the toolbar exists, before any
        // network data arrives.
        setCarAndVData();
    }


    @Override
    public void initEvents() {
        mToolbar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens village selection and tags the request with VILLAGE_REQUEST.
                startActivityForResult(VillageActivity.class, VILLAGE_REQUEST);
            }
        });

        mToolbar.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache write comes before the launch, so the value is already stored when the
                // car list screen starts.
                CacheConfig.getInst().saveFrom(1);
                startActivity(CarListActivity.class);
            }
        });
        rfl.setOnRefreshListener(this);
        // Depends on mainHeadView, which is null until initObject has run.
        mainHeadView.setOnBusinessClick(new MainHeadView.onBusinessClick() {
            @Override
            public void onCarWash() {
                Bundle bdl = new Bundle();
                bdl.putString("singletype", "1");
                startActivity(SinglePageActivity.class, bdl);
            }

            @Override
            public void onBeauty() {
                startActivity(BeautyorderGoodsList.class);
            }

            @Override
            public void onActive() {
                startActivity(ActiveListActivity.class);
            }

            @Override
            public void onLuck() {
                // The address list result comes back through loadLuck, which decides whether to
                // prompt or to open the page.
                mPresenter.getAddressList();
            }
        });
        mainHeadView.setDraggingListener(new ShoppingHeadView.ViewPagerDraggingListener() {
            @Override
            public void isDragging(boolean isDragging) {
                // Turns pull-to-refresh off while the header's pager is being dragged, so a swipe
                // on the pager does not also start a refresh.
                rfl.setEnableRefresh(!isDragging);
            }
        });
        ((DefaultItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        // The cast on the line above only works while the list keeps a DefaultItemAnimator;
        // turning off change animations stops items from cross-fading when the list rebinds.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is relative, so summing it gives the offset from the top. For example, with a
                // toolbar bottom of 150 and mDistanceY of 75, scale is 0.5 and alpha is 127.5,
                // cast to 127: a half-opaque white background with white text.
                mDistanceY += dy;
                // The toolbar's bottom edge is the scroll distance over which the background fades
                // from clear to opaque.
                int toolbarHeight = mToolbar.getBottom();
                if (mDistanceY <= toolbarHeight) {
                    mToolbar.setLeftButtonColor(R.color.white);
                    mToolbar.setRightButtonColor(R.color.white);
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = scale * 255;
                    mToolbar.setToolbarBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    mToolbar.setLeftButtonText(carbean == null ? "选择车辆" : carbean.getCarnumber(), R.mipmap.xiala_sy);
                    mToolbar.setRightButtonText(curVillage == null ? "选择小区" : curVillage.getName(), R.mipmap.dingwei_sy_b);
                } else {
                    mToolbar.setLeftButtonText(carbean == null ? "选择车辆" : carbean.getCarnumber(), R.mipmap.xiala1_sy);
                    mToolbar.setRightButtonText(curVillage == null ? "选择小区" : curVillage.getName(), R.mipmap.dingwei_sy);
                    mToolbar.setToolbarBackground(R.color.white);
                    mToolbar.setLeftButtonColor(R.color.c000000);
                    mToolbar.setRightButtonColor(R.color.c000000);
                }
            }
        });

    }

    @Override
    public void OnClickEvents(View v) {

    }

    @Override
    public void initObject() {
        setCarAndVData();
        setMVP();
        mainHeadView = new MainHeadView(mContext, getChildFragmentManager());
        mAdapter = new MainAdapter(mContext, R.layout.list_article_home_item, new ArrayList<ArticleBean>());
        // The article adapter is wrapped so the header and footer views scroll with the list. From
        // here on the wrapper is the adapter attached to the list.
        wrapper = new HeaderAndFooterWrapper(mAdapter);
        wrapper.addHeaderView(mainHeadView);
        wrapper.addFootView(new MainFootView(mContext));
        rv.setAdapter(wrapper);
        // Starts the permission request and location lookup alongside the first load. A later
        // getRecentVillage result can start the chain again.
        initLocalction();
        // Starts the load chain described above; the village id falls back to "0" when no village
        // is cached.
        mPresenter.getBanner(curVillage == null ? "0" : curVillage.getId(), "1", "0", "5");
    }

    //刷新数据
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-to-refresh reruns the whole chain from the banner step, not just the article
        // list.
        mPresenter.getBanner(curVillage == null ? "0" : curVillage.getId(), "1", "0", "5");
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Any failed step ends the chain, so the spinner is stopped here; otherwise it would keep
        // spinning, because only getArticleList stops it.
        rfl.finishRefresh();
        rfl.finishLoadmore();
    }

    @Override
    public void loadLuck(int command) {
        // A command of 0 asks the user to add a delivery address. Any other value opens
        // SinglePageActivity with singletype "3".
        if (command == 0) {
            new CommomDialog(mContext, "未添加收货地址，是否前往添加收货地址", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        Intent intent = new Intent(mContext, AddAddressActivity.class);
                        startActivity(intent);
                    }
                    // The dialog is cancelled on both confirm and dismiss; only confirm also opens
                    // the add-address screen.
                    dialog.cancel();
                }
            }).show();
        } else {
            Bundle bdl = new Bundle();
            bdl.putString("singletype", "3");
            startActivity(SinglePageActivity.class, bdl);
        }
    }

    @Override
    public void getBanner(List<BannerBean> mainCatList) {
        // The header receives the list even when it is null or empty. Only a non-empty list has
        // its first image path, joined to the server base address, saved to the cache.
        mainHeadView.setBanner(mainCatList);
        if (mainCatList != null && mainCatList.size() > 0) {
            CacheConfig.getInst().saveBanner("http://app.example/" + mainCatList.get(0).getImage());
        }
        // Moves the chain on to the next request whether or not any banners arrived.
        mPresenter.getNewOrder();
    }

    @Override
    public void getNewOrder(CurOrderBean bean) {
        mainHeadView.setNewOrder(bean);
        // Third step of the chain; uses the same village id fallback as the banner request.
        mPresenter.getActiveList(curVillage == null ? "0" : curVillage.getId(), "1", "0", "5");
    }

    @Override
    public void getActiveList(List<ActiveBean> activeBeans) {
        mainHeadView.setActiveBanner(activeBeans);
        // Last request of the chain; its result arrives in getArticleList.
        mPresenter.getArticleList(curVillage == null ? "0" : curVillage.getId(), "1", null, null, "0", "10");
    }

    @Override
    public void getArticleList(List<ArticleBean> articleBeans) {
        // The end of the chain is the point where a refresh counts as done.
        rfl.finishRefresh();
        mAdapter.replaceAll(articleBeans);
        // The listener is set again on every load. A click stores the article's id and head
        // picture in the cache, then opens ArticleShowActivity with no extras.
        mAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int pos) {
                ArticleBean bean = (ArticleBean) o;
                CacheConfig.getInst().saveArticleId(bean.getId());
                CacheConfig.getInst().saveImg(bean.getHeadpic());
                startActivity(ArticleShowActivity.class);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
        // The wrapper is the adapter attached to the list, so it is the one told to rebind, which
        // also covers the header and footer.
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void articlePraise() {
        // Posts a refresh message with code 45. This fragment's own onEvent answers it by
        // reloading the article list, so praise counts shown there are refetched.
        EventBus.getDefault().post(new EventMsg(45, EventMsg.MSG_REFRESH, null));
    }

    @Override
    public void success() {

    }

    @Override
    public void getUserInfo(UserInfoBean bean) {
        // Stores the car value from the user info in the cache; this runs after a code 22 message
        // asks for user info.
        CacheConfig.getInst().saveCarNum(bean.getCar());
    }

    @Override
    public void getRecentVillage(VillageBean villageBean) {
        // A null result is ignored. Otherwise the village is cached, setCarAndVData loads it into
        // curVillage, and the chain is reloaded so the new village id is used.
        if (villageBean != null) {
            CacheConfig.getInst().saveCurVillage(villageBean);
            setCarAndVData();
            mPresenter.getBanner(curVillage == null ? "0" : curVillage.getId(), "1", "0", "5");
        }
    }

    public static final int VILLAGE_REQUEST = 0x11d2;

    /**
     * Runs on the main thread. Each check stands alone, but a message has one code, so it matches
     * at most one branch. Codes other than 50 also compare msg.msg, which must be non-null for
     * them. Codes 35, 20 and 19 only reread the cache into the toolbar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        Log.e("tag", "jieshou.................");
        if (msg.code == 50) {
            mPresenter.getBanner(curVillage == null ? "0" : curVillage.getId(), "1", "0", "5");
        }
        if (msg.code == 46 && msg.msg.equals(EventMsg.MSG_CLICK)) {
            // For a code 46 click, the message's data must be an ArticleBean; its id is sent to
            // articlePraise.
            ArticleBean bean = (ArticleBean) msg.data;
            mPresenter.articlePraise(bean.getId(), "1");
        }
        if (msg.code == 45 && msg.msg.equals(EventMsg.MSG_REFRESH)) {
            mPresenter.getArticleList(curVillage == null ? "0" : curVillage.getId(), "1", null, null, "0", "10");
        }
        // Rereads car and village before reloading, so the reload uses the village just stored in
        // the cache.
        if (msg.code == 18 && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {
            setCarAndVData();
            mPresenter.getBanner(curVillage == null ? "0" : curVillage.getId(), "1", "0", "5");
        }
        if (msg.code == 22 && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {
            setCarAndVData();
            // Rereads the cache, then fetches user info, whose result reaches getUserInfo.
            mPresenter.getUserInfo(true);
        }
        if (msg.code == 35 && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {
            setCarAndVData();
        }
        if (msg.code == 20 && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {
            setCarAndVData();
        }
        if (msg.code == 19 && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {
            setCarAndVData();
        }
    }

    /**
     * Reloads carbean and curVillage from the cache and relabels the toolbar, using the
     * placeholder text when either is missing. It always sets the icons used near the top of the
     * list, and the scroll listener switches them again on the next scroll past the toolbar.
     */
    private void setCarAndVData() {
        carbean = (Carbean) CacheConfig.getInst().getCarBean();
        curVillage = (VillageBean) CacheConfig.getInst().getCurVillage();
        if (carbean != null) {
            mToolbar.setLeftButtonText(carbean.getCarnumber(), R.mipmap.xiala_sy);
        } else {
            mToolbar.setLeftButtonText("选择车辆", R.mipmap.xiala_sy);
        }
        if (curVillage != null) {
            mToolbar.setRightButtonText(curVillage.getName(), R.mipmap.dingwei_sy_b);
        } else {
            mToolbar.setRightButtonText("选择小区", R.mipmap.dingwei_sy_b);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getLayoutResource.
        EventBus.getDefault().unregister(this);
        // Null when location permission was refused or the permission result has not yet arrived.
        if (aMapLocationUtil != null) {
            aMapLocationUtil.destroyLocation();
        }
    }

    //获取当前定位
    private void initLocalction() {
        //获取定位所需权限
        RxPermissions.getInstance(mContext).request("android.permission.ACCESS_COARSE_LOCATION")
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Only a granted permission creates the location helper. A refusal shows a
                        // toast and leaves aMapLocationUtil null.
                        if (aBoolean) {
                            //获得权限，请求数据定位
                            aMapLocationUtil = new AMapLocationUtil(mContext, new AMapLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation aMapLocation) {
                                    if (null != aMapLocation) {
                                        // An error code of 0 is the success case; any other code
                                        // shows the retry toast and skips the coordinates.
                                        if (aMapLocation.getErrorCode() == 0) {
                                            strCity = aMapLocation.getCity();
                                            // Concatenating with an empty string turns the double
                                            // coordinates into the strings the presenter expects.
                                            mLongitude = aMapLocation.getLongitude() + "";
                                            mLatitude = aMapLocation.getLatitude() + "";

                                            //无当前小区时调用接口获取最近小区
                                            curVillage = (VillageBean) CacheConfig.getInst().getCurVillage();
                                            // The nearest village is only looked up when none is
                                            // cached, so a village the user chose is never
                                            // replaced by the location result.
                                            if (curVillage == null) {
                                                mPresenter.getRecentVillage(mLongitude, mLatitude);
                                            }
                                            LogUtil.showLog("TAG", "mLongitude---mLatitude--->" + aMapLocation.getLongitude() + "--" + aMapLocation.getLatitude() + "-" + strCity);

                                        } else {
                                            ToastUtils.show(mContext, "获取定位信息失败，请重试！", Toast.LENGTH_LONG);
                                        }
                                        LogUtil.showLog("TAG", "onLocationChanged-->" + aMapLocation.getErrorCode() + "-->" + aMapLocation.getLocationDetail());
                                        // Location stops after the first non-null callback,
                                        // whether it succeeded or failed, so each start gives a
                                        // single fix.
                                        aMapLocationUtil.stopLocation();
                                    } else {
                                        ToastUtils.show(mContext, "定位失败，请重试", Toast.LENGTH_LONG);
                                    }
                                }
                            });
                        } else {
                            //请求权限失败，请进入设置开启权限
                            ToastUtils.show(mContext, "你拒绝了权限！请到“权限设置”中开启", Toast.LENGTH_LONG);
                        }
                    }
                });
    }
}
