// Stand-in for the Meiqia SDK (com.meiqia.meiqiasdk.util.MQIntentBuilder); no chat service is reached.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.ChatStandInActivity;

import java.util.HashMap;

/**
 * 生成打开客服聊天页（替身页 ChatStandInActivity）的 Intent，附带客户信息。
 */
public class MQIntentBuilder {
    private final Context mContext;
    private HashMap<String, String> mClientInfo;

    public MQIntentBuilder(Context context) {
        mContext = context;
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        mClientInfo = clientInfo;
        return this;
    }

    public Intent build() {
        // The Intent opens ChatStandInActivity, so no chat service is reached; the Meiqia SDK's
        // builder opens its own conversation screen instead.
        Intent intent = new Intent(mContext, ChatStandInActivity.class);
        if (mClientInfo != null) {
            intent.putExtra(ChatStandInActivity.EXTRA_CLIENT_INFO, mClientInfo);
        }
        return intent;
    }
}
