/*
 * Wraps Weibo SDK login and sharing for a caller's Activity and reports results to a Handler the
 * caller supplies. The constructor installs the SDK and builds the share and SSO handlers, so it
 * must run before sinaLogin or shar. A successful login starts a background thread that fetches
 * the user profile over HTTPS and posts it as message what 11. Share outcomes are posted as what
 * 22 by the callback that getSinaWbShareCallback exposes. Both paths share one Handler, so its
 * receiver tells them apart by what.
 */
package com.garneren.mobile.social.sina;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.facebook.common.util.StreamUtil;
import com.selredex.lcommon.utils.LogUtil;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.garneren.mobile.social.SocialSharBean;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class SinaSocial extends Activity {
    /**
     * The Activity passed in, not this instance, is the context every SDK object here is bound to.
     */
    private Activity mContext;

    private SsoHandler mSsoHandler;

    private AuthInfo mAuthInfo;

    /**
     * Receives what 11 with the parsed user profile and what 22 with a SocialSharBean share
     * result; it must be non-null before any callback fires.
     */
    private Handler mSinaHandler;

    private WbShareHandler mShareHandler;


    /**
     * The SSO handler is created after WbSdk.install, and sinaLogin and shar use these fields
     * without null checks, so they depend on this constructor having completed.
     */
    public SinaSocial(Activity mContext, Handler mSinaHandler) {
        this.mContext = mContext;
        this.mSinaHandler = mSinaHandler;
        // 创建微博实例
        mAuthInfo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        //install
        WbSdk.install(mContext, mAuthInfo);
        //分享
        mShareHandler = new WbShareHandler(mContext);
        mShareHandler.registerApp(); // 将应用注册到微博客户端

        // 创建微博 SDK 接口实例
        mSsoHandler = new SsoHandler(mContext);
    }

    public  void sinaRegister() {
    }

    /**
     * The constructor always sets the field, and the null branch returns the same value as the
     * normal one, so this simply returns the handler.
     */
    public SsoHandler getSsoHandler() {
        if (mSsoHandler == null) {
            return null;
        }
        return mSsoHandler;
    }

    public WbShareHandler getSharHandler() {
        return mShareHandler;
    }


    /**
     * Starts client SSO authorization. Only a success leads to a Handler message, via getUserInfo;
     * cancel and failure are only logged, so the caller receives nothing for them.
     */
    public  void sinaLogin() {
        mSsoHandler.authorizeClientSso(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                getUserInfo(oauth2AccessToken);
            }

            @Override
            public void cancel() {
                LogUtil.showLog("TAG", "cancel---");
            }

            @Override
            public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
                LogUtil.showLog("TAG", "onFailure---"+wbConnectErrorMessage.getErrorMessage());
            }
        });
    }

    public  void sinaLoginOut() {
    }

    /**
     * The first argument becomes the share title and the second its description, while imgUrl is
     * read as a local file path, not a web address.
     */
    public  void shar(String string, String string1, String imgUrl) {

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息

        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID per call gives each shared webpage object its own identifier.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = string;
        mediaObject.description = string1;
        // 设置缩略图
        Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
        mediaObject.setThumbImage(bitmap);
        mediaObject.defaultText = "智能云洗车";
        weiboMessage.mediaObject = mediaObject;

        mShareHandler.shareMessage(weiboMessage, true);
    }
    /**
     * Success posts ret 2222 and failure posts ret -1, both with type 2 and what 22; cancellation
     * posts nothing.
     */
    private WbShareCallback wbShareCallback = new WbShareCallback() {
        @Override
        public void onWbShareSuccess() {
            SocialSharBean shareBean = new SocialSharBean();
            shareBean.setRet(2222);
            shareBean.setMsg("分享成功");
            shareBean.setType(2);
            // obtainMessage reuses a pooled Message bound to this Handler instead of allocating a
            // new one.
            Message msg = mSinaHandler.obtainMessage();
            msg.what = 22;
            msg.obj = shareBean;
            mSinaHandler.sendMessage(msg);
        }

        @Override
        public void onWbShareCancel() {

        }

        @Override
        public void onWbShareFail() {
            SocialSharBean shareBean = new SocialSharBean();
            shareBean.setRet(-1);
            shareBean.setMsg("分享失败，请检查网络或重试");
            shareBean.setType(2);
            Message msg = mSinaHandler.obtainMessage();
            msg.what = 22;
            msg.obj = shareBean;
            mSinaHandler.sendMessage(msg);
        }
    };

    public WbShareCallback getSinaWbShareCallback() {
        return wbShareCallback;
    }

    /**
     * Runs the HTTP request on a new thread because Android forbids network I/O on the main
     * thread. Only an HTTP 200 response produces a message; other status codes and any exception
     * leave the Handler without a reply, only a stack trace.
     */
    private void getUserInfo(final Oauth2AccessToken oauth2AccessToken) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                HttpURLConnection connection = null;
                try {
                    // The token and uid from the successful authorization are appended as query
                    // parameters to the profile endpoint.
                    String newsUrl = "https://api.weibo.com/2/users/show.json"
                            +"?access_token=" + oauth2AccessToken.getToken()
                            + "&uid=" + oauth2AccessToken.getUid();
                    URL url = new URL(newsUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Charset", "UTF-8");
                    // Only the connect phase is limited to 5000 ms; no read timeout is set here.
                    connection.setConnectTimeout(5000);

                    int code = connection.getResponseCode();
                    if(code == HttpURLConnection.HTTP_OK){
                        InputStream inStream =connection.getInputStream();
                        byte[] data;
                        try {
                            // The whole body is buffered into memory, and the finally block closes
                            // the stream even when the read throws.
                            data = StreamUtil.getBytesFromStream(inStream);
                        } finally {
                            inStream.close();
                        }
                        // The String constructor without a charset decodes the bytes with the
                        // platform default charset.
                        String html = new String(data);

                        Log.e("TAG", "result---"+html);
                        Message msg = mSinaHandler.obtainMessage();
                        msg.what = 11;
                        msg.obj = SinaUserBean.parseJsonString(html.toString());

                        mSinaHandler.sendMessage(msg);

                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Disconnecting in finally releases the connection on success, on non-200
                    // responses and after any caught exception.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

            }
        }).start();

    }




}
