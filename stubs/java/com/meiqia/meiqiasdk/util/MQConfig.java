// Stand-in for the Meiqia SDK (com.meiqia.meiqiasdk.util.MQConfig); no chat service is reached.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnInitCallback;

/**
 * 客服 SDK 初始化替身：不连接服务，稍后在主线程回答成功（客户 id 固定为 "standin-client"），
 * 之后打开的是替身聊天页 ChatStandInActivity。
 */
public class MQConfig {

    public static void init(Context context, String appKey, final OnInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess("standin-client");
            }
        });
    }
}
