/*
 * Completion is ignored, while errors (code and message) and cancellations are logged at error
 * level under one tag; subclasses override what they need, and mActivity is only stored here.
 */
package com.garneren.mobile.social.qq;

import android.app.Activity;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ 回调基类：默认只记录错误与取消，子类按需重写
 */
public class QQUIListener implements IUiListener {
    protected Activity mActivity;

    public QQUIListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError uiError) {
        Log.e("QQUIListener", "onError: " + uiError.errorCode + " " + uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        Log.e("QQUIListener", "onCancel");
    }
}
