/*
 * Payment-method screen. It reads the order total and the launch source from CacheConfig, and lets
 * the user choose WeChat Pay or Alipay before paying. The pay button sends the amount and the
 * cached order id to the presenter method for the chosen channel. Success arrives as an EventBus
 * message. PaySuccessActivity opens this screen for a result with FROM_SUCCESS_ORDER cached, so in
 * that case the success returns RESULT_OK there instead of moving on to CommentActivity.
 */
package com.garneren.mobile.app.orders.washOrder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.washOrder.contract.PayContract;
import com.garneren.mobile.app.orders.washOrder.model.PayModel;
import com.garneren.mobile.app.orders.washOrder.presenter.PayPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaySelectActivity extends BaseActivity<PayPresenter, PayModel> implements PayContract.View, View.OnClickListener {
    private BaseToolbar toolbar;
    private TextView tv_money;
    private Bundle bundle;
    private Double money = 0.00;
    private LinearLayout btn_wechat_pay;
    private LinearLayout btn_ali_pay;
    private ImageView iv_wechat;
    private ImageView iv_ali;

    private int type = 0;    //0:微信支付  1:支付宝支付
    private Button btn_pay;


    //立即支付回调
    public static final int FROM_ORDER_DETAIL = 0x3D9;
    public static final int FROM_SUCCESS_ORDER = 0x3D20;
    private int from = -1;

    @Override
    public int getLayoutId() {
        bundle = getIntent().getExtras();
        // Double.valueOf throws if the cached total is null or not numeric, so callers must save a
        // number string first. PaySuccessActivity does this with the order's money before opening
        // this screen.
        money = Double.valueOf((String) CacheConfig.getInst().getTotalMoney());
        from = (int) CacheConfig.getInst().getFrom();
        return R.layout.activity_paselect;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        tv_money = (TextView) findViewById(R.id.tv_money);
        btn_wechat_pay = (LinearLayout) findViewById(R.id.btn_wechat_pay);
        btn_ali_pay = (LinearLayout) findViewById(R.id.btn_ali_pay);
        iv_wechat = (ImageView) findViewById(R.id.iv_wechat);
        iv_ali = (ImageView) findViewById(R.id.iv_ali);
        btn_pay = (Button) findViewById(R.id.btn_pay);

        iv_wechat.setSelected(true);
        // Example of the display: a cached total of "12.5" appears as "￥ 12.5", and a whole number
        // such as "40" appears as "￥ 40.0".
        tv_money.setText("￥ " + money);
    }

    @Override
    public void initEvents() {

        // The right toolbar button is linked to PaySuccessActivity only when this screen did not
        // come from FROM_SUCCESS_ORDER and the cached surcharge flag is false.
        if (from == FROM_SUCCESS_ORDER || (boolean) CacheConfig.getInst().getSurcharge()) {

        } else {
            toolbar.setRightButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(PaySuccessActivity.class);
                }
            });
        }

        btn_wechat_pay.setOnClickListener(this);
        btn_ali_pay.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        // Choosing a row updates both icons and type together, so exactly one channel is shown
        // selected. The default type 0 matches the WeChat icon selected in initView.
        if (v == btn_wechat_pay) {
            iv_wechat.setSelected(true);
            iv_ali.setSelected(false);
            type = 0;
        } else if (v == btn_ali_pay) {
            iv_wechat.setSelected(false);
            iv_ali.setSelected(true);
            type = 1;
        } else if (v == btn_pay) {
            // Both presenter calls receive the amount shown on screen, an empty string and the
            // cached order id; the last argument differs per channel.
            if (type == 0) {

                mPresenter.wechat(money, "", (String) CacheConfig.getInst().getOrderId(), "1");
            } else if (type == 1) {
                mPresenter.ali(money, "", (String) CacheConfig.getInst().getOrderId(), "0");
            }
        }
    }

    @Override
    public void initObject() {
        this.setMVP();
    }

    public void pay() {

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
    public void success() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(EventMsg eventMsg) {

        // Ignores any event except code 37 with the success message. From FROM_SUCCESS_ORDER,
        // RESULT_OK goes back to PaySuccessActivity, which reloads the order. Any other source
        // opens CommentActivity and posts a code 40 success event instead.
        if (eventMsg.code == 37 && eventMsg.msg.equals(EventMsg.MSG_SOUCCESS)) {
            if (from == FROM_SUCCESS_ORDER) {
                setResult(RESULT_OK);
                finish();
            } else {
                startActivity(CommentActivity.class);
                EventBus.getDefault().post(new EventMsg(40, EventMsg.MSG_SOUCCESS, EventMsg.MSG_SOUCCESS));
                finish();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run several times in one lifetime, and EventBus throws on a duplicate
        // register, so registration is skipped when it has already happened.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
