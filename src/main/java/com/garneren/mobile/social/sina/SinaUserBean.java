/*
 * Parses a Weibo user JSON string into a login bean, taking openId from the JSON's idstr rather
 * than from an argument as the QQ parser does.
 */
package com.garneren.mobile.social.sina;

import com.garneren.mobile.social.SocialLoginBean;
import com.garneren.mobile.social.SocialSDKUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博用户信息 (users/show.json 的返回)
 */
public class SinaUserBean extends SocialLoginBean {

    public static SinaUserBean parseJsonString(String json) {
        SinaUserBean bean = new SinaUserBean();
        bean.type = SocialSDKUtil.SOCIAL_TYPE_SINA;
        try {
            JSONObject object = new JSONObject(json);
            bean.openId = object.optString("idstr");
            bean.nickName = object.optString("screen_name");
            bean.headPic = object.optString("avatar_large", object.optString("profile_image_url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
