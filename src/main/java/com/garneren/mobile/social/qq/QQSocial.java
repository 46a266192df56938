/*
 * Wraps the QQ SDK for login, profile fetch, logout and sharing, and reports results to a Handler
 * the caller supplies. Login runs in two stages: the login listener stores the returned token and
 * open id on the SDK instance, then updateUserInfo requests the profile and posts it as a login
 * message. Share results become a SocialSharBean posted as SOCIAL_SHAR_COMPLETE. The Tencent
 * instance sits in a static field, so every QQSocial uses the one most recently created.
 */
package com.garneren.mobile.social.qq;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.connect.UserInfo;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.garneren.mobile.social.SocialSDKUtil;
import com.garneren.mobile.social.SocialSharBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * qq 登陆分享
 */

public class QQSocial {
    private Activity mContext;
    public Handler mQqHandler;

    private UserInfo mUserInfo;
    private static Tencent mTencent;
    /**
     * Saved by initOpenidAndToken, then passed along with the profile response to
     * QQUserBean.parseJsonString.
     */
    private String openId;

    private static final int ON_ERROR = 1;
    private static final int ON_CANCEL = 2;
    private static final int LOGIN_USER_INFO_COMPLETE = 0;

    private QQUIListener qqLoginListener;
    private QQUIListener qqSharListener;

    private QQUserBean mQqUserBean = new QQUserBean();

    /**
     * The listeners are built first, and then the context, handler and SDK instance are stored.
     * Inside the callbacks, mQqHandler and mContext are read from the enclosing object when the
     * callback runs, so they see the values assigned here.
     */
    public QQSocial(Activity mContext, Handler qqHandler) {
        // 监听器在字段赋值之前创建，此时 this.mContext 仍为 null
        qqLoginListener = new QQUIListener(this.mContext){

            @Override
            public void onComplete(Object response) {
                // The token and open id must be applied first, because updateUserInfo builds its
                // request from the SDK's stored token.
                initOpenidAndToken((JSONObject) response);
                updateUserInfo();
            }

            @Override
            public void onError(UiError uiError) {
                // Errors and cancels fall back to QQUIListener's own handling.
                super.onError(uiError);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        };

        qqSharListener = new QQUIListener(this.mContext){

            @Override
            public void onComplete(Object response) {
                // A ret of 0 maps to SOCIAL_SHAR_COMPLETE_CODE (2222) with the success text; any
                // other value, e.g. 1, maps to SOCIAL_ERROR_CODE (-1) with the failure text. If
                // the response has no integer ret, a JSONException is thrown before anything is
                // posted, so no message reaches the handler.
                JSONObject object = (JSONObject) response;
                try {
                    SocialSharBean sharBean = new SocialSharBean();
                    int ret = object.getInt("ret");
                    if (ret == 0) {
                        sharBean.setRet(SocialSDKUtil.SOCIAL_SHAR_COMPLETE_CODE);
                        sharBean.setMsg(SocialSDKUtil.SOCIAL_SHAR_COMPLETE_MSG);
                    }else{
                        sharBean.setRet(SocialSDKUtil.SOCIAL_ERROR_CODE);
                        sharBean.setMsg(SocialSDKUtil.SOCIAL_SHAR_ERROR_MSG);
                    }

                    sharBean.setType(SocialSDKUtil.SOCIAL_TYPE_QQ);

                    // obtainMessage takes a pooled Message that is already targeted at this
                    // handler.
                    Message msg = mQqHandler.obtainMessage();
                    msg.what = SocialSDKUtil.SOCIAL_SHAR_COMPLETE;
                    msg.obj = sharBean;
                    mQqHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
                super.onError(uiError);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        };

        this.mContext = mContext;
        mQqHandler = qqHandler;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext());
    }

    /**
     * Skipped when no SDK instance exists; the result goes to qqLoginListener, which then starts
     * the profile fetch.
     */
    public void login() {
        if (mTencent != null) {
            mTencent.login(mContext, "all", qqLoginListener);
        }
    }

    /**
     * Builds a profile request from the token stored by initOpenidAndToken. On success it posts
     * QQ_LOGIN_COMPLETE (11) with the bean parsed from the response and openId, and
     * SocialSDKUtil's handler reads 11 as a login result.
     */
    private void updateUserInfo() {
        mUserInfo = new UserInfo(mContext, mTencent.getQQToken());
        mUserInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(final Object o) {
                Message msg = mQqHandler.obtainMessage();
                msg.what = SocialSDKUtil.QQ_LOGIN_COMPLETE;
                msg.obj = QQUserBean.parseJsonString(o,openId);
                mQqHandler.sendMessage(msg);
            }

            // An error or a cancel while fetching the profile is passed to the login listener's
            // error or cancel handling.
            @Override
            public void onError(UiError uiError) {
                qqLoginListener.onError(uiError);
            }

            @Override
            public void onCancel() {
                qqLoginListener.onCancel();
            }
        });
    }

    public void loginOut() {
        if (mTencent!=null){
            mTencent.logout(mContext);
        }
    }

    /**
     * The token and open id are set on the SDK only when all three values are non-empty. A missing
     * key throws and is swallowed, so nothing is set on the SDK, and openId keeps whatever value
     * was assigned before the failure.
     */
    private void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString(com.tencent.connect.common.Constants.PARAM_ACCESS_TOKEN);
            String expires = jsonObject.getString(com.tencent.connect.common.Constants.PARAM_EXPIRES_IN);
            openId = jsonObject.getString(com.tencent.connect.common.Constants.PARAM_OPEN_ID);
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a default-type share bundle with title, summary, target link and image URL. The
     * result goes to the given listener, which SocialSDKUtil passes as getQqSharListener().
     */
    public void shar(String title, String describe, String targeUrl, String imageUrl, QQUIListener sharListener) {
        final Bundle sharBundle = new Bundle();
        sharBundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        sharBundle.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        sharBundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, describe);
        sharBundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targeUrl);
        sharBundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        mTencent.shareToQQ(mContext, sharBundle, sharListener);
    }

    /**
     * Both getters return the same listener instances used internally, so routing SDK results into
     * them still reaches mQqHandler.
     */
    public QQUIListener getQqLoginListener() {
        return qqLoginListener;
    }

    public QQUIListener getQqSharListener() {
        return qqSharListener;
    }
}
