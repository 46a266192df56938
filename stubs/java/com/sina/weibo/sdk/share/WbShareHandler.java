// Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.share.WbShareHandler); no Weibo service is reached.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * 微博分享替身：没有微博服务。shareMessage 把一个“分享结果”Intent 送回发起分享的页面
 * （页面的 onNewIntent 交给 doResultIntent），doResultIntent 对它回答 onWbShareFail，从不成功。
 */
public class WbShareHandler {
    private static final String EXTRA_RESULT = "wb_share_standin_result";
    private final Activity mActivity;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        // The calling page is reopened instead of Weibo, and clientOnly is ignored. doResultIntent
        // then reports failure, whereas the SDK reports the Weibo client's real result.
        Intent intent = new Intent(mActivity, mActivity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_RESULT, true);
        mActivity.startActivity(intent);
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent != null && intent.getBooleanExtra(EXTRA_RESULT, false)) {
            callback.onWbShareFail();
        }
    }
}
