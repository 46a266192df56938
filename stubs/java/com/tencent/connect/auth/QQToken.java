// Stand-in for the Tencent QQ open SDK (com.tencent.connect.auth.QQToken); no QQ service is reached.
package com.tencent.connect.auth;

/**
 * QQ 授权凭证（应用 id、access token、openid）。
 */
public class QQToken {
    private final String mAppId;
    private String mAccessToken;
    private String mExpiresIn;
    private String mOpenId;

    public QQToken(String appId) {
        mAppId = appId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        mExpiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }
}
