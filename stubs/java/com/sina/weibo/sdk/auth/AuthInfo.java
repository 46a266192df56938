// Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.auth.AuthInfo); no Weibo service is reached.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * 微博应用信息：app key、回调地址、授权范围。
 */
public class AuthInfo {
    private final String mAppKey;
    private final String mRedirectUrl;
    private final String mScope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        mAppKey = appKey;
        mRedirectUrl = redirectUrl;
        mScope = scope;
    }
}
