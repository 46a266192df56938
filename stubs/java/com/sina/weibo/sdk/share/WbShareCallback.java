// Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.share.WbShareCallback); no Weibo service is reached.
package com.sina.weibo.sdk.share;

/**
 * 微博分享结果回调。
 */
public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
