// Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.auth.sso.SsoHandler); no Weibo service is reached.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * 微博登录替身：没有微博账号服务，在主线程稍后回答 onFailure（不可用），从不成功。
 */
public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorizeClientSso(final WbAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(new WbConnectErrorMessage("微博登录在此不可用"));
            }
        });
    }
}
