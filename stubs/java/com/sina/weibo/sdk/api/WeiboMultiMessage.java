// Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.api.WeiboMultiMessage); no Weibo service is reached.
package com.sina.weibo.sdk.api;

/**
 * 一条微博分享消息。
 */
public class WeiboMultiMessage {
    public WebpageObject mediaObject;
}
