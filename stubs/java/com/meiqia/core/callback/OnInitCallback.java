// Stand-in for the Meiqia SDK (com.meiqia.core.callback.OnInitCallback); no chat service is reached.
package com.meiqia.core.callback;

/**
 * 客服 SDK 初始化结果回调。
 */
public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
