// Stand-in for the WeChat / Alipay payment SDKs that pay.PayUtils hands its prepay info to; no payment service is reached.
package com.garneren.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 支付 SDK 替身：不连接任何支付服务，稍后在主线程回答“未支付”。
 * 只有测试可以用 setAnswerPaid(true) 让它回答“已支付”（默认未支付）。
 */
public class PaySdk {
    public static final String CHANNEL_WECHAT = "wechat";
    public static final String CHANNEL_ALIPAY = "alipay";

    private static volatile boolean sAnswerPaid;

    /** 支付结果回调。 */
    public interface PayCallback {
        void onResult(boolean paid, String message);
    }

    /** 仅供测试：让之后的支付回答已支付（true）或未支付（false）。 */
    public static void setAnswerPaid(boolean answerPaid) {
        sAnswerPaid = answerPaid;
    }

    public static void pay(Activity activity, String channel, String prepayInfo, final PayCallback callback) {
        final boolean paid = sAnswerPaid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(paid, paid ? "支付成功" : "未支付：此处没有支付服务");
            }
        });
    }
}
