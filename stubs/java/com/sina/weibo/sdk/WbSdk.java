// Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.WbSdk); no Weibo service is reached.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * 微博 SDK 安装替身：只记下应用信息。
 */
public class WbSdk {
    private static AuthInfo sAuthInfo;

    public static void install(Context context, AuthInfo authInfo) {
        sAuthInfo = authInfo;
    }
}
