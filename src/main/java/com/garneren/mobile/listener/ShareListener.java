/*
 * Forwards the share dialog's item clicks to SocialSDKUtil using values fixed at construction: QQ
 * receives title, content, page URL and the network image URL, Weibo receives content, title and
 * the local image path, and WeChat only shows a toast. Different share content needs a new
 * listener.
 */
package com.garneren.mobile.listener;

import android.content.Context;
import android.view.View;

import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.app.community.view.SharBoxDialog;
import com.garneren.mobile.social.SocialSDKUtil;

/**
 * 分享选框的点击：QQ 分享用网络图片，微博分享用本地图片；微信暂未接入
 */
public class ShareListener implements SharBoxDialog.ShareItemClickListener {
    private SocialSDKUtil mSocialSDKUtil;
    private Context mContext;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String localImgPath;
    private String imgUrl;

    public ShareListener(SocialSDKUtil socialSDKUtil, Context context, String shareUrl, String shareTitle,
                         String shareContent, String localImgPath, String imgUrl) {
        this.mSocialSDKUtil = socialSDKUtil;
        this.mContext = context;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.localImgPath = localImgPath;
        this.imgUrl = imgUrl;
    }

    @Override
    public void weChat(View v) {
        ToastUtils.show(mContext, "暂不支持微信分享", 1);
    }

    @Override
    public void qq(View v) {
        mSocialSDKUtil.sharToQQ(shareTitle, shareContent, shareUrl, imgUrl);
    }

    @Override
    public void weiBo(View v) {
        // Content precedes title here, the reverse of the QQ call's order.
        mSocialSDKUtil.sharToSina(true, true, shareContent, shareTitle, localImgPath);
    }
}
