/*
 * Both public methods end in pay(), which hands a channel constant and a prepay string to PaySdk
 * along with the activity given at construction. In the callback, paid true posts the success
 * EventMsg on the default EventBus; anything else shows a long toast.
 */
package com.garneren.mobile.pay;

import android.app.Activity;
import android.widget.Toast;

import com.garneren.paysdk.PaySdk;
import com.google.gson.Gson;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.utils.EventMsg;

import org.greenrobot.eventbus.EventBus;

import io.github.xiong_it.easypay.pay.PrePayInfo;

/**
 * 支付工具：把服务端返回的预支付信息交给微信/支付宝支付SDK。
 * 支付成功发出PAY_SOUCCESS(37)事件，等待支付结果的页面据此刷新；未支付则提示用户。
 */
public class PayUtils {

    private Activity mActivity;

    public PayUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 微信支付：整个预支付bean(appid、partnerid、prepayid等)交给SDK
     */
    public void wxPay(PrePayInfo.DataBean dataBean) {
        // Gson serializes the whole bean to JSON; the Alipay string goes through unchanged.
        pay(PaySdk.CHANNEL_WECHAT, new Gson().toJson(dataBean));
    }

    /**
     * 支付宝支付：orderInfo为服务端签好的订单串(sdk)
     */
    public void alipay(String orderInfo) {
        pay(PaySdk.CHANNEL_ALIPAY, orderInfo);
    }

    private void pay(String channel, String prepayInfo) {
        PaySdk.pay(mActivity, channel, prepayInfo, new PaySdk.PayCallback() {
            @Override
            public void onResult(boolean paid, String message) {
                if (paid) {
                    EventBus.getDefault().post(new EventMsg(EventMsg.PAY_SOUCCESS, EventMsg.MSG_SOUCCESS, EventMsg.MSG_SOUCCESS));
                } else {
                    // Every unpaid result shows the same fixed text; the SDK's message is not
                    // used.
                    ToastUtils.show(mActivity, "支付未完成", Toast.LENGTH_LONG);
                }
            }
        });
    }
}
