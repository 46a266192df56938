// Stand-in for the Tencent QQ open SDK (com.tencent.connect.UserInfo); no QQ service is reached.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * 取 QQ 用户信息替身：回答 onError（不可用）。
 */
public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        Tencent.answerNotAvailable(listener, "QQ 用户信息在此不可用");
    }
}
