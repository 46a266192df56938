// Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.auth.Oauth2AccessToken); no Weibo service is reached.
package com.sina.weibo.sdk.auth;

/**
 * 微博授权凭证（替身从不授权成功，所以不会生成）。
 */
public class Oauth2AccessToken {
    private String mToken;
    private String mUid;

    public String getToken() {
        return mToken;
    }

    public String getUid() {
        return mUid;
    }
}
