/*
 * Shows one order's details and lets the user cancel it, pay it, pay a surcharge or open the code
 * scanner. Every load goes through mPresenter.orderDetail with orderId, and getOrderInfo,
 * showErrorTip and noData are the replies. getOrderInfo rebuilds the toolbar title, the cancel
 * button and the visibility of the pay and scanner buttons from status, iscancel and paystatus. It
 * keeps the bean in mBean for the click handlers. EventBus messages and activity results either
 * trigger reloads or put a chosen red packet into the pay dialog.
 */
package com.garneren.mobile.app.orders.washOrder.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.garneren.mobile.R;
import com.garneren.mobile.app.AppConstant;
import com.garneren.mobile.app.main.bean.CurOrderBean;
import com.garneren.mobile.app.main.view.MainFootView;
import com.garneren.mobile.app.orders.common.view.OrderHeadView;
import com.garneren.mobile.app.orders.common.view.OrderMoneyView;
import com.garneren.mobile.app.orders.washOrder.adapter.OrderDetailAdapter;
import com.garneren.mobile.app.orders.washOrder.bean.AddOrderReultBean;
import com.garneren.mobile.app.orders.washOrder.bean.OrderInfoBean;
import com.garneren.mobile.app.orders.washOrder.contract.OrderContract;
import com.garneren.mobile.app.orders.washOrder.model.OrderModel;
import com.garneren.mobile.app.orders.washOrder.presenter.OrderPresenter;
import com.garneren.mobile.app.user.activity.RedPacketsActivity;
import com.garneren.mobile.app.user.bean.RedPacketsBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.google.zxing.activity.CaptureActivity;
import com.garneren.mobile.pay.view.PayDialog;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.utils.HeaderAndFooterWrapper;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Order detail screen. The first load uses the intent id. Refresh, cancel, payment and events
 * reload using the same id as the first load.
 */
public class OrderDetialActivity extends BaseActivity<OrderPresenter, OrderModel>
        implements OrderContract.View, OnRefreshLoadmoreListener {

    private BaseToolbar toolbar;
    private LinearLayout ll_title_box;
    private SmartRefreshLayout rfl;
    private EmptyLayout error_layout;
    private RecyclerView rv;
    private Button btn_pay, btn_scanner;
    private OrderHeadView orderHeadView;
    private OrderMoneyView orderMoneyView;
    private OrderDetailAdapter adapter;
    private HeaderAndFooterWrapper wrapper;
    private boolean isSurcharge = false; //是否是补价
    private PayDialog payDialog;
    private OrderInfoBean mBean;
    /**
     * Red packet chosen for the order payment; while null, payClick passes a null id.
     */
    private RedPacketsBean packetsid;
    private String orderId;
    /**
     * Shared by both cancel prompts and reconfigured on each click.
     */
    AlertDialog.Builder builder;
    /**
     * Request code checked in onActivityResult for a red packet result.
     */
    private final int CODE_SELECT_REDPACKETS = 3366;
    private final int CODE_SELECT_CAR = 3367;

    @Override
    public int getLayoutId() {
        // Registered before any view exists; onRestart registers again only if needed, and
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        return R.layout.activity_washorder_detail;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("商家已接单");
        ll_title_box = (LinearLayout) findViewById(R.id.ll_title_box);
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        rfl = (SmartRefreshLayout) findViewById(R.id.rfl);
        // Only pull-to-refresh is used; onLoadmore does nothing.
        rfl.setEnableLoadmore(false);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        btn_pay = (Button) findViewById(R.id.btn_pay);
        btn_scanner = (Button) findViewById(R.id.btn_scanner);
        payDialog = new PayDialog(mContext);
        builder = new AlertDialog.Builder(mContext);

    }

    @Override
    public void initEvents() {
        rfl.setOnRefreshLoadmoreListener(this);
        btn_pay.setOnClickListener(this);
        btn_scanner.setOnClickListener(this);
        // orderHeadView is created in initObject, so that must already have run before this
        // listener is attached.
        orderHeadView.setOnOrderHeadListener(new OrderHeadView.OnOrderHeadListener() {
            @Override
            public void onScanner(View v) {
                // Scanning from the header sends action "2" with the cabinet and box ids of the
                // loaded order, so mBean must be set by then.
                Intent intent = new Intent(mContext, CaptureActivity.class);
                intent.putExtra("action", "2");
                intent.putExtra("type", "1");
                intent.putExtra("cabinet_id", mBean.getCabinet_id());
                intent.putExtra("cabinetbox_id", mBean.getCabinetbox_id());
                mContext.startActivity(intent);
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Picks the list item just below the title box, sampled at the box's horizontal
                // middle and one pixel under its height; items without a tag are ignored.
                View itemView = recyclerView.findChildViewUnder(ll_title_box.getMeasuredWidth() / 2,
                        ll_title_box.getMeasuredHeight() + 1);
                if (itemView == null || itemView.getTag() == null)
                    return;
                int itemViewPosition = (int) itemView.getTag();
                int deltaY = itemView.getTop() - ll_title_box.getMeasuredHeight();
                // For the item tagged 1 the box follows it while it is still below the top.
                // Example: with box height 100 and item top 150, deltaY is 50, the box moves down
                // 50 and stays invisible. Once the top reaches 0 or less, the box resets and
                // shows. Any other tag hides it.
                if (itemViewPosition == 1) {
                    LogUtil.showLog("TAG", "itemView--->" + itemView.getTop());
                    if (itemView.getTop() > 0) {
                        ll_title_box.setTranslationY(deltaY);
                        ll_title_box.setVisibility(View.INVISIBLE);
                    } else {
                        ll_title_box.setTranslationY(0);
                        ll_title_box.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_title_box.setTranslationY(0);
                    ll_title_box.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        if (v == btn_scanner) {
            // Camera and storage permissions are requested first. The scanner opens with action
            // "1" only when the request reports true; otherwise a toast is shown.
            RxPermissions.getInstance(mContext)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                Intent intent = new Intent(mContext, CaptureActivity.class);
                                intent.putExtra("action", "1");
                                intent.putExtra("type", "1");
                                startActivity(intent);
                            } else {
                                ToastUtils.show(mContext, "你拒绝了权限！请到“权限设置”中开启", Toast.LENGTH_LONG);
                            }
                        }
                    });

        } else if (v == btn_pay) { //点击支付
            // Same condition that makes btn_pay visible in getOrderInfo, checked again against
            // mBean.
            if (mBean.getStatus() == 9 && mBean.getPaystatus() == 0 && mBean.getIscancel() == 0) {
                payDialog.show();
                payDialog.setData(mBean.getMoney(), null);
                payDialog.onPayDilaogClickLisenter(new PayDialog.onPayDilaogClickLisenter() {
                    @Override
                    public void cancleClick() {

                    }

                    @Override
                    public void redpacketsClick() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 1);
                        // 红包页按缓存的订单类型筛选红包：用本订单的类型
                        CacheConfig.getInst().saveOrderType(mBean.getOrdertype());
                        Log.e("tag", "redpacketsClick--------------");
                        startActivity(RedPacketsActivity.class, bundle);
                    }

                    @Override
                    public void payClick(int type) {
                        // A typed null lets the conditional yield a String when no red packet is
                        // chosen.
                        String s = null;
                        if (type == 0) {
                            // Type 0 goes to wechat with "1" and type 1 to ali with "0". The final
                            // "1" marks the order payment, while the surcharge flow sends "2".
                            mPresenter.wechat(packetsid != null ? packetsid.getId() : s, mBean.getId(), "1", "1");
                        } else if (type == 1) {
                            mPresenter.ali(packetsid != null ? packetsid.getId() : s, mBean.getId(), "0", "1");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initObject() {
        setMVP();
        // Error types used here: 1 after a good load, 2 on noData, 3 on showErrorTip.
        error_layout.setErrorType(1);
        orderHeadView = new OrderHeadView(mContext);
        orderMoneyView = new OrderMoneyView(mContext);
        adapter = new OrderDetailAdapter(mContext, new ArrayList<>());
        // The wrapper puts the head view, then the money view, above the detail items and a footer
        // below them.
        wrapper = new HeaderAndFooterWrapper(adapter);
        wrapper.addHeaderView(orderHeadView);
        wrapper.addHeaderView(orderMoneyView);
        wrapper.addFootView(new MainFootView(mContext));
        rv.setAdapter(wrapper);
        // An empty or missing intent id falls back to the cached order id, and the result is kept
        // in orderId for every later reload.
        String id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            id = (String) CacheConfig.getInst().getOrderId();
        }
        //需要网络加载订单详情
        orderId = id;
        mPresenter.orderDetail(id);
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
        error_layout.setErrorType(3);
    }

    @Override
    public void getOrderList(List<CurOrderBean> list) {

    }

    @Override
    public void getOrderInfo(OrderInfoBean list) {
        rfl.finishRefresh();
        error_layout.setErrorType(1);
        mBean = list;

        // Three title cases: status below 3, status 3 to 4, and above 4. Only the first two offer
        // cancel, and only when iscancel is not 1. Example: status 4 with a store uses the first
        // store's name, unless the order is cancelled.
        if (! (list.getStatus() >= 3)) {
            if (list.getIscancel() == 1) {
                toolbar.setToolbarTitle("订单已取消");
                toolbar.setRightButtonText("");
            } else {
                toolbar.setToolbarTitle("等待管家接单");
                toolbar.setRightButtonText(getString(R.string.candel_order));
                // The shared builder gets its title, message and buttons again on each click
                // before it is shown.
                toolbar.setRightButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.setTitle("提示");
                        builder.setMessage("订单取消后我们会将已支付的费用退还到原支付平台，确认取消吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancellation uses the id this screen was loaded with.
                                mPresenter.cancelOrder(orderId);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                    }
                });

            }
        } else if ((list.getStatus() >= 3 && list.getStatus() <= 4)) {
            if (list.getStore() != null && list.getStore().size() != 0) {
                toolbar.setToolbarTitle(list.getStore().get(0).getStorename());
            } else {
                toolbar.setToolbarTitle("管家已接单");
            }
            if (list.getIscancel() == 1) {
                toolbar.setToolbarTitle("订单已取消");
                toolbar.setRightButtonText("");
            } else {
                toolbar.setRightButtonText(getString(R.string.candel_order));
                toolbar.setRightButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.setTitle("提示");
                        builder.setMessage("订单取消后我们会将已支付的费用退还到原支付平台，确认取消吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.cancelOrder(orderId);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                    }
                });
            }

        } else {
            // 取消后结束(11)的订单可能没有管家
            toolbar.setToolbarTitle(list.getIscancel() == 1 ? "订单已取消"
                    : list.getStore() != null && list.getStore().size() != 0 ? list.getStore().get(0).getStorename() : "管家已接单");
            // Above status 4 no cancel button is offered. The title prefers the cancelled text,
            // then the first store name, then the default text.
            toolbar.setRightButtonText("");
        }

        orderHeadView.setData(list);
        orderMoneyView.setData(list);
        wrapper.notifyDataSetChanged();
        // The scanner is offered only below status 3, when no cabinet id is set yet and the order
        // is not cancelled.
        if (list.getStatus() <= 2 && TextUtils.isEmpty(list.getCabinet_id()) && list.getIscancel() == 0) {
            btn_scanner.setVisibility(View.VISIBLE);
        } else {
            btn_scanner.setVisibility(View.INVISIBLE);
        }

        // Pay is shown only for status 9 with paystatus 0 and no cancellation; otherwise it is
        // GONE and takes no space.
        if (list.getStatus() == 9 && list.getPaystatus() == 0 && list.getIscancel() == 0) {
            btn_pay.setVisibility(View.VISIBLE);
        } else {
            btn_pay.setVisibility(View.GONE);
        }


        // Set again on every load. The surcharge dialog shows data.getSurcharge(), offers no red
        // packet, and sends "2" as the last payment argument.
        orderMoneyView.setSurchargeOnclickListener(new OrderMoneyView.surchargeOnclickListener() {
            @Override
            public void onClick(OrderInfoBean data) {
                //补差价对话框
                payDialog.setData(data.getSurcharge(), "-1");
                payDialog.show();
                payDialog.onPayDilaogClickLisenter(new PayDialog.onPayDilaogClickLisenter() {
                    @Override
                    public void cancleClick() {

                    }

                    @Override
                    public void redpacketsClick() {

                    }

                    @Override
                    public void payClick(int type) {
                        if (type == 0) {
                            mPresenter.wechat(null, data.getId(), "1", "2");
                        } else if (type == 1) {
                            mPresenter.ali(null, data.getId(), "0", "2");
                        }
                    }
                });

            }
        });
    }


    @Override
    public void cancelOk() {
        // Code 50 is posted to other subscribers before this screen reloads to show the cancelled
        // state.
        EventBus.getDefault().post(new EventMsg(50, null, null));
        mPresenter.orderDetail(orderId);
    }

    @Override
    public void deleteOk() {

    }


    @Override
    public void payOk(AddOrderReultBean bean) {
        // The order is reloaded so the title and buttons follow the paid state the server returns.
        mPresenter.orderDetail(orderId);
    }

    @Override
    public void payRefundOk() {

    }


    @Override
    public void success() {
        Intent data = new Intent();
        data.putExtra(AppConstant.CANCEL_ORDER, 38);
        // -1 is Activity.RESULT_OK; the caller receives CANCEL_ORDER set to 38.
        setResult(-1, data);
        finish();
    }

    @Override
    public void noData(int code) {
        rfl.finishRefresh();
        error_layout.setErrorType(2);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh reloads the same order; each reply path calls finishRefresh.
        mPresenter.orderDetail(orderId);

    }

    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        // Each code is tested separately, and each branch needs msg equal to MSG_SOUCCESS.
        if (msg.code == EventMsg.STATUS_YHYFYS && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {
            mPresenter.orderDetail(orderId);
        }
        // Code 37 also closes the pay dialog before reloading.
        if (msg.code == 37 && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {
            payDialog.dismiss();
            mPresenter.orderDetail(orderId);
        }
        // Code 60 carries a RedPacketsBean, which is kept for the next payClick. Its money is
        // parsed as a double and shown beside the order money, so "5" is shown as "5.0".
        if (msg.code == 60 && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {
            packetsid = (RedPacketsBean) msg.data;
            Log.e("tag", packetsid.toString());
            double v = Double.valueOf(packetsid.getMoney());
            payDialog.setData(mBean.getMoney() + "", v + "");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for CODE_SELECT_REDPACKETS are handled, in the same way as event
        // 60 but reading the "packetsid" extra.
        if (resultCode == -1) {
            if (requestCode == CODE_SELECT_REDPACKETS) {
                packetsid = (RedPacketsBean) data.getSerializableExtra("packetsid");
                double v = Double.valueOf(packetsid.getMoney());
                payDialog.setData(mBean.getMoney() + "", v + "");
            }
        }
    }
}
