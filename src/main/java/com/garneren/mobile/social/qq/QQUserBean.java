/*
 * Builds a QQ login bean from the user-info response plus an openId passed in separately.
 */
package com.garneren.mobile.social.qq;

import com.garneren.mobile.social.SocialLoginBean;
import com.garneren.mobile.social.SocialSDKUtil;

import org.json.JSONObject;

/**
 * QQ 用户信息 (UserInfo.getUserInfo 的返回)
 */
public class QQUserBean extends SocialLoginBean {

    public static QQUserBean parseJsonString(Object response, String openId) {
        QQUserBean bean = new QQUserBean();
        bean.type = SocialSDKUtil.SOCIAL_TYPE_QQ;
        bean.openId = openId;
        // Anything other than a JSONObject, null included, leaves nickname and avatar null.
        if (response instanceof JSONObject) {
            JSONObject json = (JSONObject) response;
            bean.nickName = json.optString("nickname");
            // figureurl_qq_2 wins when present, else figureurl_qq_1, and an empty string when both
            // are missing.
            bean.headPic = json.optString("figureurl_qq_2", json.optString("figureurl_qq_1"));
        }
        return bean;
    }
}
