/*
 * Builds the profile tab: a RecyclerView whose rows come from a header view with the user's data
 * and menu entries and from a footer, wrapped around an article adapter that starts empty. It sits
 * under a toolbar that fades in as the list scrolls. The presenter fetches the unread notice count
 * and the user info, and getUserInfo stores the result in mBean, which the scroll listener, the
 * header click handler and onEvent all read. The fragment registers with EventBus when its layout
 * is requested and unregisters in onDestroy. Bus events or a returned edit screen trigger a fresh
 * user info load.
 */
package com.garneren.mobile.app.user.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jaeger.library.StatusBarUtil;
import com.selredex.lcommon.base.BaseFragment;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.garneren.mobile.R;
import com.garneren.mobile.app.community.adapter.ArticleAdapter;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.login.activity.LoginActivity;
import com.garneren.mobile.app.main.bean.NoticeMainBean;
import com.garneren.mobile.app.main.view.MainFootView;
import com.garneren.mobile.app.message.activity.MsgCenterActivity;
import com.garneren.mobile.app.orders.washOrder.activity.CheckListActivity;
import com.garneren.mobile.app.orders.washOrder.activity.OrderListActivity;
import com.garneren.mobile.app.orders.washOrder.view.SubmitConfirmDialog;
import com.garneren.mobile.app.user.activity.AboutMeActivity;
import com.garneren.mobile.app.user.activity.AccountCenterActivity;
import com.garneren.mobile.app.user.activity.AddressListActivity;
import com.garneren.mobile.app.user.activity.CarListActivity;
import com.garneren.mobile.app.user.activity.IntegraActivity;
import com.garneren.mobile.app.user.activity.MyCollectionActivity;
import com.garneren.mobile.app.user.activity.RedPacketsActivity;
import com.garneren.mobile.app.user.activity.ReportActivity;
import com.garneren.mobile.app.user.activity.UserInfoActivity;
import com.garneren.mobile.app.user.bean.UserInfoBean;
import com.garneren.mobile.app.user.contract.MyContract;
import com.garneren.mobile.app.user.model.MyModel;
import com.garneren.mobile.app.user.presenter.MyPresenter;
import com.garneren.mobile.app.user.view.MyHeadView;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.AppVersionUpdate;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.utils.HeaderAndFooterWrapper;
import com.garneren.mobile.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的(MVP)
 */

public class MyFragment extends BaseFragment<MyPresenter, MyModel> implements MyContract.View, OnRefreshLoadmoreListener {
    private BaseToolbar mToolbar;//Toolbar
    private HeaderAndFooterWrapper wrapper;
    private MyHeadView myHeadView;
    /**
     * Total vertical scroll in pixels, summed from each onScrolled dy; the toolbar fade and title
     * depend on it.
     */
    private int mDistanceY;
    private SmartRefreshLayout rfl;
    private RecyclerView rv;
    /**
     * Null until getUserInfo first delivers a bean; the scroll title, the edit and phone entries
     * and the car count events each check it before use.
     */
    private UserInfoBean mBean;


    @Override
    protected int getLayoutResource() {
        // Registers with the bus each time the layout id is requested; onDestroy unregisters.
        EventBus.getDefault().register(this);
        return R.layout.fragment_my;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initObject() {
        setMVP();
        myHeadView = new MyHeadView(mContext);
        // The article adapter starts with an empty list, so the visible rows are the header and
        // footer added next.
        wrapper = new HeaderAndFooterWrapper(new ArticleAdapter(mContext, -1, new ArrayList<ArticleBean>()));
        wrapper.addHeaderView(myHeadView);
        wrapper.addFootView(new MainFootView(mContext));
        rv.setAdapter(wrapper);
        mPresenter.noticeNumber();
        // Replies come back through noticeNumber and getUserInfo below.
        mPresenter.getUserInfo(false);
    }

    //初始化view
    @Override
    protected void initView(View v) {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 25, v.findViewById(R.id.rfl));
        mToolbar = (BaseToolbar) v.findViewById(R.id.toolbar);
        mToolbar.setRightImageButtonIcon(R.mipmap.xiaoxi_sy);
        mToolbar.hideBackButton();
        mToolbar.setToolbarBackground(R.color.transparent);
        mToolbar.bringToFront();
        mToolbar.setSpaceShow(true);
        rfl = (SmartRefreshLayout) v.findViewById(R.id.rfl);
        rfl.setOnRefreshLoadmoreListener(this);
        // Load-more is switched off, so only pull-to-refresh reaches this fragment's listener and
        // onLoadmore stays idle.
        rfl.setEnableLoadmore(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setPrimaryColor(ContextCompat.getColor(mContext, R.color.c4caaff));
        classicsHeader.setAccentColorId(R.color.white);
        rfl.setRefreshHeader(classicsHeader);
        rv = (RecyclerView) v.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    //点击事件操作
    @Override
    public void initEvents() {
        mToolbar.setRightImageButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MsgCenterActivity.class);
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mDistanceY += dy;
                // The fade distance is the bottom edge of the header's name view. It is read on
                // each scroll because a view's bottom is only set once layout has run.
                int toolbarHeight = myHeadView.tv_name.getBottom();
                //当滑动到指定位置时修改标题栏颜色
                if (mDistanceY <= toolbarHeight) {
                    //小于指定位置修改透明度(颜色渐变)
                    mToolbar.setLeftButtonColor(R.color.white);
                    mToolbar.setRightButtonColor(R.color.white);
                    // Float division maps the distance onto a 0 to 255 alpha, e.g. 100 px scrolled
                    // with a 200 px threshold gives scale 0.5 and alpha 127 after the int cast.
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = (255 * scale);
                    mToolbar.setToolbarBackgroundColor(Color.argb((int) alpha, 45, 143, 233));
                    mToolbar.setToolbarTitle("");
                } else {
                    //大于设定距离使用指定颜色及透明度
                    if (mBean == null) {
                        mToolbar.setToolbarTitle("我的");
                    } else {
                        mToolbar.setToolbarTitle(TextUtils.isEmpty(mBean.getName()) ? "我的" : mBean.getName());
                    }
                    mToolbar.setToolbarTitleColor(R.color.white);
                    mToolbar.setToolbarBackgroundRes(R.color.c4caaff);
                }
                LogUtil.showLog("TAG", "mDistanceY--->" + mDistanceY);
            }
        });

        myHeadView.setOnClickLisenter(new MyHeadView.onClickLisenter() {
            @Override
            public void onClick(int index) {
                //编辑用户资料
                if (index == 0 && mBean != null) {
                    CacheConfig.getInst().saveUserName(mBean.getName());
                    CacheConfig.getInst().saveUserHeadPic(mBean.getHeadpic());
                    CacheConfig.getInst().saveUserBuild(mBean.getBan());
                    CacheConfig.getInst().saveQrLink(mBean.getQrlink());
                    startActivityForResult(UserInfoActivity.class, EventMsg.USER_INFO_EDIT);
                }
                //红包
                else if (index == 1) {
                    startActivity(RedPacketsActivity.class);
                }
                //积分
                else if (index == 2) {
                    startActivity(IntegraActivity.class);
                }
                //我的车辆
                else if (index == 3) {
                    CacheConfig.getInst().saveFrom(3);
                    startActivity(CarListActivity.class);
                }
                //账户中心
                else if (index == 4) {
                    startActivity(AccountCenterActivity.class);
                }
                //当前订单
                else if (index == 5) {
                    // Both order entries open the same list screen and tell it apart by the from
                    // extra, 1 here and 2 for index 6.
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 1);
                    startActivity(OrderListActivity.class, bundle);
                }
                //封存清洗
                else if (index == 6) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 2);
                    startActivity(OrderListActivity.class, bundle);
                }
                //地址
                else if (index == 7) {
                    startActivity(AddressListActivity.class);
                }
                //我的收藏
                else if (index == 8) {
                    startActivity(MyCollectionActivity.class);
                }
                //客服电话
                else if (index == 9) {
                    // The number comes from the loaded bean. The user confirms in a dialog before
                    // a dial intent opens the dialer with it, and ACTION_DIAL does not place the
                    // call by itself.
                    if (mBean == null || TextUtils.isEmpty(mBean.getPhone400())) {
                        ToastUtils.show(mContext, "获取客服联系方式失败~", Toast.LENGTH_LONG);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("提示");
                        builder.setMessage("确定拨打电话:" + mBean.getPhone400() + "?");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mBean.getPhone400()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();

                    }

                }
                //关于我们
                else if (index == 10) {
                    startActivity(AboutMeActivity.class);

                }
                //意见反馈
                else if (index == 11) {
                    startActivity(ReportActivity.class);
                }
                //检查更新
                else if (index == 12) {
                    AppVersionUpdate.getInstance(mContext, 2).checkApkUpdate();
                    //退出登陆
                } else if (index == 13) {
                    SubmitConfirmDialog confirmDialog = new SubmitConfirmDialog(mContext);
                    confirmDialog.show();
                    confirmDialog.setTitle("退出登陆会清除当前用户信息，确定退出？");
                    confirmDialog.setOnDialogListener(new SubmitConfirmDialog.setOnDialogListener() {
                        @Override
                        public void onClickEnter() {
                            // Logout wipes stored preferences and cached user data, then starts
                            // the login screen with NEW_TASK and CLEAR_TASK so the existing back
                            // stack is removed, and finishes the host activity.
                            SharedPreferencesUtil.clear(mContext);
                            CacheConfig.getInst().clearInfoCach();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                            getActivity().finish();
                        }
                    });
                } else if (index == 14) {
                    startActivity(CheckListActivity.class);
                }
            }
        });
    }

    @Override
    public void OnClickEvents(View v) {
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
    public void noticeNumber(NoticeMainBean noticeMainBean) {
        // A zero count gives an empty label instead of "0"; e.g. 3 becomes "3".
        int count = noticeMainBean.getCount();
        String number = count == 0 ? "" : (count + "");
        mToolbar.setRightNumber(number, Color.WHITE, -1);
    }

    @Override
    public void getUserInfo(UserInfoBean bean) {
        // Ends any pull-to-refresh, whether or not this load came from one, then keeps the bean
        // for later readers and rebinds the header.
        rfl.finishRefresh();
        mBean = bean;
        myHeadView.setData(bean);
        // The header sits inside the wrapper, so the whole adapter is notified to redraw it.
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void getCollection(List<ArticleBean> list) {
    }

    @Override
    public void success() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        // A change event reloads with false. An edit event goes through autoRefresh, which shows
        // the refresh header and ends up in onRefresh asking with true.
        if (msg.code == EventMsg.USER_INFO_CHANGE && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {
            mPresenter.getUserInfo(false);
        }
        if (msg.code == EventMsg.USER_INFO_EDIT && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {
            rfl.autoRefresh();
        }
        if (msg.code == 42 && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {

        }
        // Codes 22 and 35 adjust the car count kept in the bean by one without a fetch, so getCar
        // must hold an integer string; e.g. "2" becomes "1" for 22 and "3" for 35.
        if (msg.code == 22 && msg.msg.equals(EventMsg.MSG_SOUCCESS) && mBean != null) {
            mBean.setCar("" + (Integer.valueOf(mBean.getCar()) - 1));
            myHeadView.setData(mBean);
            wrapper.notifyDataSetChanged();
        }
        if (msg.code == 35 && msg.msg.equals(EventMsg.MSG_SOUCCESS) && mBean != null) {
            mBean.setCar("" + (Integer.valueOf(mBean.getCar()) + 1));
            myHeadView.setData(mBean);
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Passes true, like onActivityResult, while initObject and the change event pass false.
        mPresenter.getUserInfo(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only a RESULT_OK return from the edit screen started under USER_INFO_EDIT reloads the
        // profile.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case EventMsg.USER_INFO_EDIT:
                    mPresenter.getUserInfo(true);
                    break;
            }
        }
    }
}
