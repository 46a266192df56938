// Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.auth.WbAuthListener); no Weibo service is reached.
package com.sina.weibo.sdk.auth;

/**
 * 微博授权结果回调。
 */
public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken oauth2AccessToken);

    void cancel();

    void onFailure(WbConnectErrorMessage wbConnectErrorMessage);
}
