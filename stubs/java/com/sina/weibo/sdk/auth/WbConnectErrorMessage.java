// Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.auth.WbConnectErrorMessage); no Weibo service is reached.
package com.sina.weibo.sdk.auth;

/**
 * 微博授权失败信息。
 */
public class WbConnectErrorMessage {
    private final String mErrorMessage;

    public WbConnectErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
