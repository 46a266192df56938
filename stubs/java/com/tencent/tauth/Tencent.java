// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.Tencent); no QQ service is reached.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

/**
 * QQ 登录 / 分享替身：没有 QQ 账号服务，登录和分享都在主线程稍后回答 onError（不可用），从不成功。
 */
public class Tencent {
    /** 替身的错误码：此处不可用。 */
    public static final int ERROR_NOT_AVAILABLE = -6;

    private final QQToken mToken;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        // QQ login is never opened; the listener gets onError later on the main thread. The SDK
        // launches QQ and reports the real login result.
        answerNotAvailable(listener, "QQ 登录在此不可用");
        return 0;
    }

    public void logout(Context context) {
        mToken.setAccessToken(null, null);
        mToken.setOpenId(null);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // Nothing is shared, and onError comes back as it does for login.
        answerNotAvailable(listener, "QQ 分享在此不可用");
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return mToken;
    }

    /** 替身不启动 QQ 页面，所以没有要处理的返回结果。 */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // This always returns false, whereas the SDK parses QQ's returned data and passes it to
        // the listener.
        return false;
    }

    /** 在主线程稍后回答 onError（不可用）。 */
    public static void answerNotAvailable(final IUiListener listener, final String message) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_NOT_AVAILABLE, message, "stand-in: no QQ service here"));
            }
        });
    }
}
