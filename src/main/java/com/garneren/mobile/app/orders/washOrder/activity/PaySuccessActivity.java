/*
 * Shows the order whose id is cached in CacheConfig: its number, box code, plate, amounts, payment
 * state, order state, rating and comment. initObject requests the detail, and getOrderInfo fills
 * the views. While the order is unpaid, the pay-state text opens PaySelectActivity for a result; a
 * RESULT_OK answer reloads the detail and posts a code 37 event. The toolbar's right button
 * requests camera and storage permission, then starts the scanner, whose result also comes back
 * through onActivityResult.
 */
package com.garneren.mobile.app.orders.washOrder.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.CurOrderBean;
import com.garneren.mobile.app.orders.washOrder.bean.AddOrderReultBean;
import com.garneren.mobile.app.orders.washOrder.bean.OrderInfoBean;
import com.garneren.mobile.app.orders.washOrder.contract.OrderContract;
import com.garneren.mobile.app.orders.washOrder.model.OrderModel;
import com.garneren.mobile.app.orders.washOrder.presenter.OrderPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.google.zxing.activity.CaptureActivity;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 支付成功页面
 */
public class PaySuccessActivity extends BaseActivity<OrderPresenter, OrderModel> implements OrderContract.View {

    /**
     * Request code for the payment screen; onActivityResult checks it together with
     * Activity.RESULT_OK.
     */
    public static final int PAY_REQUEST_CODE = 2955;
    private BaseToolbar toolbar;
    private TextView tv_order_id;  //订单编号
    private TextView tv_order_cd;  //中控盒编号
    private TextView tv_carid;    //车牌
    private ImageView iv_jiaji;
    private ImageView iv_kuaixi;
    private TextView tv_wash_money;  //服务金额
    private android.widget.TextView tv_wash_addmoney;  //服务附加费
    private android.widget.TextView tv_wash_quickmoney; //服务加急费
    private TextView tv_paystate;   //支付状态
    private TextView tv_orderstate;   //订单状态
    private Button btn_scanner;
    /**
     * Request code for the scanner that the toolbar button starts.
     */
    private int REQUEST_CODE = 1;
    /**
     * This field hides Activity.RESULT_OK within this class, so a bare RESULT_OK here means 0xA1,
     * while the payment check names Activity.RESULT_OK explicitly.
     */
    private int RESULT_OK = 0xA1;

    private LinearLayout ll_comment_box;
    private AppCompatRatingBar rb_bar;
    private TextView tv_tocomment;
    private TextView tv_comment;

    private TextView tv_box_code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_paysuccess;
    }

    @Override
    public void initView() {

        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        tv_order_id = (TextView) findViewById(R.id.tv_order_id);
        tv_order_cd = (TextView) findViewById(R.id.tv_order_cd);
        tv_carid = (TextView) findViewById(R.id.tv_carid);
        iv_jiaji = (ImageView) findViewById(R.id.iv_jiaji);
        iv_kuaixi = (ImageView) findViewById(R.id.iv_kuaixi);
        tv_wash_money = (TextView) findViewById(R.id.tv_wash_money);
        tv_wash_addmoney = (TextView) findViewById(R.id.tv_wash_addmoney);
        tv_wash_quickmoney = (TextView) findViewById(R.id.tv_wash_quickmoney);
        tv_paystate = (TextView) findViewById(R.id.tv_paystate);
        tv_orderstate = (TextView) findViewById(R.id.tv_orderstate);
        ll_comment_box = (LinearLayout) findViewById(R.id.ll_comment_box);
        rb_bar = (AppCompatRatingBar) findViewById(R.id.rb_bar);
        tv_tocomment = (TextView) findViewById(R.id.tv_tocomment);
        tv_comment = (TextView) findViewById(R.id.tv_comment);

        tv_box_code = (TextView) findViewById(R.id.tv_box_code);
        btn_scanner = (Button) findViewById(R.id.btn_scanner);
    }

    @Override
    public void initEvents() {

        btn_scanner.setOnClickListener(this);

        toolbar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RxPermissions emits a single true only when both storage and camera are granted.
                // Any refusal shows a long toast telling the user to enable them in the permission
                // settings.
                RxPermissions.getInstance(mContext)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean o) {
                                if (o) {
                                    Intent intent = new Intent(mContext, CaptureActivity.class);
                                    startActivityForResult(intent, REQUEST_CODE);
                                } else {
                                    ToastUtils.show(mContext, "你拒绝了权限！请到“权限设置”中开启", Toast.LENGTH_LONG);
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        if (v == btn_scanner) {
        }
    }

    @Override
    public void initObject() {
        this.setMVP();
        mPresenter.orderDetail((String) CacheConfig.getInst().getOrderId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Compares with the 0xA1 field and does not check requestCode. On a match it reads
        // "qr_scan_result" from the extras and only logs it.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            LogUtil.showLog("TAG", "scanResult--->" + scanResult);
        }

        // Returning from PaySelectActivity with success reloads the detail, so the pay state and
        // comment box update, then posts a code 37 success event on EventBus.
        if (resultCode == Activity.RESULT_OK && requestCode == PAY_REQUEST_CODE) {
            mPresenter.orderDetail((String) CacheConfig.getInst().getOrderId());
            EventBus.getDefault().post(new EventMsg(37, EventMsg.MSG_SOUCCESS, EventMsg.MSG_SOUCCESS));
        }

        super.onActivityResult(requestCode, resultCode, data);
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
    public void noData(int type) {

    }


    @Override
    public void getOrderList(List<CurOrderBean> curOrder) {

    }

    @Override
    public void getOrderInfo(OrderInfoBean bean) {
        tv_order_id.setText(bean.getOrdersn());
        tv_order_cd.setText(bean.getCd());
        tv_carid.setText(bean.getCarnumber());
        tv_order_id.setText(bean.getOrdersn());
        tv_order_id.setText(bean.getOrdersn());
        tv_wash_money.setText("￥ " + bean.getCarwash());
        tv_wash_addmoney.setText("￥ " + bean.getSurcharge());
        tv_wash_quickmoney.setText("￥ " + bean.getUrgentmoney());
        // A paystatus below 1 counts as unpaid. For example, 0 shows the pay-now link and hides
        // the comment box, while 1 or more shows paid.
        tv_paystate.setText(bean.getPaystatus() < 1 ? "立即支付>" : "已支付");

        // When the order is paid the listener is set to null, so a handler left over from an
        // earlier unpaid load is cleared after the reload.
        tv_paystate.setOnClickListener(bean.getPaystatus() < 1 ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入订单付款界面
                CacheConfig.getInst().saveTotalMoney(bean.getMoney());
                // Saves the total and the FROM_SUCCESS_ORDER source where PaySelectActivity reads
                // them in getLayoutId. That makes it return RESULT_OK here instead of opening the
                // comment page.
                CacheConfig.getInst().saveFrom(PaySelectActivity.FROM_SUCCESS_ORDER);
                startActivityForResult(PaySelectActivity.class, PAY_REQUEST_CODE);
            }
        } : null);

        // 评论信息
        rb_bar.setRating(Float.valueOf(bean.getCommentscore()) / 20);
        // The rating above is commentscore divided by 20: a score of 80 gives 4.0, and 100 gives
        // 5.0.
        tv_comment.setText(bean.getCommentcontent());

        // With no score or no comment text, only the prompt to comment is shown, and tapping it
        // opens CommentActivity. Otherwise nothing here changes the visibility of these views.
        if (bean.getCommentscore() <= 0 || TextUtils.isEmpty(bean.getCommentcontent())) {
            tv_tocomment.setVisibility(View.VISIBLE);
            rb_bar.setVisibility(View.GONE);
            tv_comment.setVisibility(View.GONE);

            tv_tocomment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入评论页
                    startActivity(CommentActivity.class);
                }
            });
        }

        // The whole comment area appears only for paid orders, whichever of the two comment states
        // above was chosen.
        ll_comment_box.setVisibility(bean.getPaystatus() < 1 ? View.GONE : View.VISIBLE);

    }

    @Override
    public void cancelOk() {

    }

    @Override
    public void deleteOk() {

    }

    @Override
    public void payOk(AddOrderReultBean bean) {

    }

    @Override
    public void payRefundOk() {

    }

    @Override
    public void success() {

    }
}
