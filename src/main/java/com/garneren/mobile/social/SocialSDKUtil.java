/*
 * Front end for third-party login and sharing that wraps a QQ helper and a Weibo helper, both
 * built on the same Activity and posting to one shared Handler. The helpers report results as
 * messages, and the Handler turns message codes into calls on the login or share listener the
 * caller registered. Login and share requests go straight to the helpers, and the getters expose
 * SDK handler and callback objects so platform results can be routed back into the same instances.
 * It also builds page links from a type and an id.
 */
package com.garneren.mobile.social;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.garneren.mobile.social.qq.QQSocial;
import com.garneren.mobile.social.qq.QQUIListener;
import com.garneren.mobile.social.sina.SinaSocial;

/**
 * 第三方登陆与分享工具
 *
 */
public class SocialSDKUtil extends Activity {

    /**
     * Texts placed into result beans; the QQ share listener uses the two share texts, choosing
     * between them by the returned ret.
     */
    public static final String SOCIAL_LOGIN_COMPLETE_MSG = "登陆成功";
    public static final String SOCIAL_SHAR_COMPLETE_MSG = "分享成功";
    public static final String SOCIAL_LOGIN_ERROR_MSG = "登陆失败，请检查网络或选择其他登陆方式";
    public static final String SOCIAL_SHAR_ERROR_MSG = "分享失败，请检查网络或重试";
    // 微博登陆回调 code
    public static final int SINA_LOGIN_COMPLETE_RESULT = 32973;
    // qq登录成功回调返回code
    public static final int QQ_LOGIN_COMPLETE_RESULT = 11101;
    public static final int QQ_SHAR_COMPLETE_RESULT = 10103;
    // qq登陆完成，获取用户信息，回调信息
    public static final int SOCIAL_LOGIN_COMPLETE = 11;
    public static final int SOCIAL_SHAR_COMPLETE = 22;
    /**
     * QQ_LOGIN_COMPLETE has the same value, 11, as SOCIAL_LOGIN_COMPLETE, so a QQ profile message
     * posted with it lands in the handler's login case; SINA_SHAR_COMPLETE equals
     * SOCIAL_SHAR_COMPLETE at 22 in the same way.
     */
    public static final int QQ_LOGIN_COMPLETE = 11;
    public static final int QQ_SHAR_COMPLETE = 12;
    public static final int SINA_LOGIN_COMPLETE = 21;
    public static final int SINA_SHAR_COMPLETE = 22;
    /**
     * Platform tags stored in result beans; the QQ share listener sets SOCIAL_TYPE_QQ.
     */
    public static final int SOCIAL_TYPE_QQ = 1;
    public static final int SOCIAL_TYPE_SINA = 2;
    public static final int SOCIAL_TYPE_WECHAT = 3;
    public static final int SOCIAL_ERROR_CODE = -1;

    /**
     * Codes written into result beans: the QQ share listener sets 2222 on success and
     * SOCIAL_ERROR_CODE (-1) on failure.
     */
    public static final int SOCIAL_LOGIN_COMPLETE_CODE = 1111;
    public static final int SOCIAL_SHAR_COMPLETE_CODE = 2222;

    public static final int SOCIAL_ACTION_LOGIN = 666;
    public static final int SOCIAL_ACTION_SHAR = 777;

    private Activity mContext;
    private QQSocial mQQSocial;
    private SinaSocial mSinaSocial;

    private SocialSDKLoginListener sdkLoginListener;

    /**
     * Field initializers run before this body, so socialSDKUtilHandler already exists when it is
     * passed in, and both helpers post to that same Handler instance.
     */
    public SocialSDKUtil(Activity mContext){
        this.mContext = mContext;
        mQQSocial = new QQSocial(mContext, socialSDKUtilHandler);
        mSinaSocial = new SinaSocial(mContext, socialSDKUtilHandler);
    }

    /**
     * qq登陆
     */
    public void QQLogin() {
        mQQSocial.login();
    }

    /**
     * 分享到qq
     * @param shareTitle   分享标题
     * @param shareContent 分享文字
     * @param shareurl     跳转链接
     * @param shareImgurl  分享到qq时的图片地址
     */
    public void sharToQQ(String shareTitle, String shareContent, String shareurl, String shareImgurl) {
        // Passes the QQ helper's own share listener, so the result comes back through
        // socialSDKUtilHandler as a SOCIAL_SHAR_COMPLETE message.
        mQQSocial.shar(shareTitle, shareContent, shareurl, shareImgurl, getQqSharListener());
    }

    public void QQIsInstall(){

    }

    /**
     * Returns the very listener the QQ helper uses, so a caller can feed QQ SDK results into it
     * and still reach the shared handler.
     */
    public QQUIListener getQqLoginListener() {
        return mQQSocial.getQqLoginListener();
    }

    public QQUIListener getQqSharListener() {
        return mQQSocial.getQqSharListener();
    }

    /**
     * 微博登陆
     */
    public void sinaLogin() {
        mSinaSocial.sinaLogin();
    }

    public SsoHandler getSsoHandler() {
        return mSinaSocial.getSsoHandler();
    }

    /**
     * 分享到新浪微博
     */
    public void sharToSina(boolean isShareText, boolean isShareImg, String shareContent, String shareTitle,
                                String shareImgUrl) {
        mSinaSocial.shar(shareContent, shareTitle, shareImgUrl);
    }

    public WbShareHandler getSinaShareHandler() {
        return mSinaSocial.getSharHandler();
    }

    public WbShareCallback getSinaWbShareCallback() {
        return mSinaSocial.getSinaWbShareCallback();
    }

    /**
     * Created with the Looper of the thread that constructs this object. It dispatches on
     * msg.what: 11 delivers a SocialLoginBean to the login listener, 22 delivers a SocialSharBean
     * to the share listener, and other codes are ignored. The listener for a code must be
     * registered before a message with that code arrives.
     */
    public Handler socialSDKUtilHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SOCIAL_LOGIN_COMPLETE:
                    sdkLoginListener.loginListener((SocialLoginBean) msg.obj);
                    break;
                case SOCIAL_SHAR_COMPLETE:
                    sdkSharListener.sharListener((SocialSharBean)msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    // 退出登陆
    public void loginOut(int login_type) {
            mQQSocial.loginOut();
    }

    /**
     * Registering replaces any earlier login listener; only the latest one is called.
     */
    public void setSdkLoginListener(SocialSDKLoginListener sdkLoginListener) {
        this.sdkLoginListener = sdkLoginListener;
    }

    private SocialSDKSharListener sdkSharListener;

    public interface SocialSDKLoginListener{
        void loginListener(SocialLoginBean socialLoginBean);
    }

    public interface SocialSDKSharListener{
        void sharListener(SocialSharBean socialSharBean);
    }

    public void setSdkSharListener(SocialSDKSharListener sdkSharListener) {
        this.sdkSharListener = sdkSharListener;
    }

    /**
     * Concatenates type and id into the query as given; for example, type "1" and id "5" give a
     * link ending in "?type=1&id=5". getUrlDetail below builds its link the same way.
     */
    public String getUrl(String type, String id){
        return "http://app.example/Api/Quillpage/quillpage?type="+type+"&id="+id;
    }
    public String getUrlDetail(String type, String id){
        return "http://app.example/Api/Commonpage/commonpage?type="+type+"&id="+id;
    }
}
