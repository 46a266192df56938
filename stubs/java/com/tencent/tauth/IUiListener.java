// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.IUiListener); no QQ service is reached.
package com.tencent.tauth;

/**
 * QQ 登录 / 分享 / 取用户信息的结果回调。
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
