// Stand-in for the WeChat / Alipay payment SDKs that pay.PayUtils hands its prepay info to; no payment service is reached.
package com.garneren.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 支付 SDK 替身：不连接任何支付服务，稍后在主线程回答“未支付”。
 */
public class PaySdk {
    public static final String CHANNEL_WECHAT = "wechat";
    public static final String CHANNEL_ALIPAY = "alipay";

    /** 支付结果回调。 */
    public interface PayCallback {
        void onResult(boolean paid, String message);
    }

    public static void pay(Activity activity, String channel, String prepayInfo, final PayCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(false, "未支付：此处没有支付服务");
            }
        });
    }
}
