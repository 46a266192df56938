/*
 * Shows one campaign's detail page in a WebView and lets the user share it. initObject asks the
 * presenter for the campaign whose id ActiveListActivity cached in CacheConfig. The presenter
 * answers through getActiveShow, which chooses the page and share URLs, wires the share dialog and
 * loads the page. Links the page opens pass through checkUrl, where two custom schemes either open
 * the share dialog or start a wash order. Share results come back through onActivityResult and
 * onNewIntent into the SocialSDKUtil callbacks, and the listener set in initEvents turns them into
 * toasts.
 */
package com.garneren.mobile.app.message.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.selredex.lcommon.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.tauth.Tencent;
import com.garneren.mobile.R;
import com.garneren.mobile.app.community.view.SharBoxDialog;
import com.garneren.mobile.app.main.bean.NoticeMainBean;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.app.message.bean.SystemMsgBean;
import com.garneren.mobile.app.message.contract.MsgSystemContract;
import com.garneren.mobile.app.message.model.MsgSystemModel;
import com.garneren.mobile.app.message.presenter.MsgSystemPresenter;
import com.garneren.mobile.app.orders.washOrder.activity.CreatOrderActivity;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.listener.ShareListener;
import com.garneren.mobile.social.SocialSDKUtil;
import com.garneren.mobile.social.SocialSharBean;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.HtmlUtil;
import com.garneren.mobile.utils.ImageUtils;
import com.garneren.mobile.utils.Utils;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

public class ActiveDetailActivity extends BaseActivity<MsgSystemPresenter, MsgSystemModel> implements MsgSystemContract.View {

    private BaseToolbar toolbar;
    private WebView web_content;
    private WebSettings settings;
    /**
     * Created in initView before initEvents attaches its share listener; getActiveShow also hands
     * it to the share dialog's ShareListener.
     */
    private SocialSDKUtil mSocialSDKUtil;
    private SharBoxDialog sharBoxDialog;
    /**
     * Campaign last delivered by getActiveShow; null until the presenter answers.
     */
    private ActiveBean mbean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_activedetail;
    }

    @Override
    public void initView() {
        // The dialog and the SDK helper must exist before the toolbar click listener, initEvents
        // and getActiveShow refer to them.
        sharBoxDialog = new SharBoxDialog(mContext);
        mSocialSDKUtil = new SocialSDKUtil(this);
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("活动详情");
        toolbar.setRightImageButtonIcon(R.mipmap.fenxiang_hd);
        toolbar.setRightImageButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sharBoxDialog.show();
            }
        });
        web_content = (WebView) findViewById(R.id.web_content);
        settings = web_content.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        //支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Every load goes to the network, so an edited campaign page is never served from the
        // WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web_content.setWebViewClient(new android.webkit.WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning true stops the WebView from loading the URL; checkUrl returns false for
            // everything except the two custom schemes, so ordinary links load in place.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return checkUrl(url);
            }
        });
    }

    @Override
    public void initEvents() {
        mSocialSDKUtil.setSdkSharListener(new SocialSDKUtil.SocialSDKSharListener() {
            @Override
            public void sharListener(SocialSharBean bean) {
                // Only a ret of 2222 counts as success, and then only types 1 and 2 show the
                // "share succeeded" toast; any other ret shows the SDK's own message instead.
                if (bean.getRet() == 2222) {
                    if (bean.getType() == 1)
                        ToastUtils.show(mContext, "分享成功", Toast.LENGTH_LONG);
                    if (bean.getType() == 2)
                        ToastUtils.show(mContext, "分享成功", Toast.LENGTH_LONG);
                } else {
                    ToastUtils.show(mContext, 0, bean.getMsg(), Toast.LENGTH_LONG);

                }

            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        setMVP();
        // The presenter replies through getActiveShow with the campaign for the id cached by the
        // list screen.
        mPresenter.getActiveShow(CacheConfig.getInst().getActiveId().toString());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void noticeNumber(NoticeMainBean noticeMainBean) {

    }

    @Override
    public void getActiveList(List<ActiveBean> data) {

    }

    /**
     * 保存图片到本地
     */
    public void saveImage(final String imagePath, final String imageName) {
        // RxPermissions emits one Boolean for both storage permissions together, true only when
        // both are granted; on false nothing is downloaded.
        RxPermissions rxPermission = RxPermissions.getInstance(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    // The image bytes arrive in a callback, are decoded into a Bitmap and stored
                    // under imageName; onFail ignores the failure.
                    ImageUtils.getImage(imagePath, new ImageUtils.OnImageListener() {
                        @Override
                        public void onSuccess(byte[] data) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                            ImageUtils.saveImage(bitmap, imageName);
                        }

                        @Override
                        public void onFail() {
                        }
                    });
                }
            }
        });

    }


    @Override
    public void getActiveShow(ActiveBean activeBean) {

        // Starts storing the cached campaign image as the share picture, since the share listener
        // below is given a local image path.
        saveImage("http://images.example/" + CacheConfig.getInst().getImg(), "share");

        // Local file path handed to the share listener; the remote image URL built from the cached
        // image name is passed alongside it.
        File appDir = new File(Environment.getExternalStorageDirectory(), "yunxiche");
        mbean = activeBean;
        String share_url = "";
        // A campaign without its own URL shares a generated detail link for type "2" and the
        // cached id; a campaign with a URL shares that URL unchanged.
        if (TextUtils.isEmpty(mbean.getUrl())) {
            share_url = mSocialSDKUtil.getUrlDetail("2", CacheConfig.getInst().getActiveId());
        } else {
            share_url = mbean.getUrl();
        }
        sharBoxDialog.setShareItemClickListener(new ShareListener(mSocialSDKUtil, mContext,
                share_url, activeBean.getTitle(),
                activeBean.getDesc(), appDir.getAbsolutePath() + File.separator + "share.jpg", "http://images.example/" + CacheConfig.getInst().getImg()));
        // The page shown follows the same rule: an empty URL loads the generated detail page,
        // otherwise the campaign URL goes through HtmlUtil.stripUrl together with the member id.
        if (TextUtils.isEmpty(activeBean.getUrl())) {
            web_content.loadUrl(HtmlUtil.loadUrlDetail("2", CacheConfig.getInst().getActiveId()));
        } else {
            web_content.loadUrl(HtmlUtil.stripUrl(activeBean.getUrl(), CacheConfig.getInst().getMemberId()));
        }


    }


    @Override
    public void getNoticeList(List<SystemMsgBean> data) {

    }

    @Override
    public void getNotice(SystemMsgBean sysbean) {

    }

    @Override
    public void noData(int code) {

    }

    @Override
    public void success() {

    }

    private boolean checkUrl(String url) {
        boolean isintercept = false;
        if ("share://".equals(url)) {
            sharBoxDialog.show();
            isintercept = true;
        } else if ("washcar://".equals(url)) {
            isintercept = true;
            toScanner();
        }
        return isintercept;
    }

    public void toScanner() {

        // Checks run in the order car number, current village, car bean; the first one missing is
        // reported through Utils.judge with 1, 2 or 3, and no order is started. For example, a car
        // number of "0" gives judge 1 even when the village is also missing.
        String carcode = CacheConfig.getInst().getCarNum();
        VillageBean bean = CacheConfig.getInst().getCurVillage();
        Carbean carbean = (Carbean) CacheConfig.getInst().getCarBean();
        if (TextUtils.isEmpty(carcode) || "0".equals(carcode)) {
            Utils.judge(mContext, 1);
        } else if (bean == null) {
            Utils.judge(mContext, 2);
        } else if (carbean == null) {
            Utils.judge(mContext, 3);
        } else {
            // Order type 1 is saved in CacheConfig, the only data this screen leaves for
            // CreatOrderActivity.
            CacheConfig.getInst().saveOrderType(1);
            startActivity(CreatOrderActivity.class);
        }

    }

    /**
     * 分享时 使用activity 封装的方法
     * 的分享回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Only request code 10103 is forwarded to the Tencent SDK, together with the QQ share
        // listener from SocialSDKUtil.
        if (requestCode == 10103) {
            if (mSocialSDKUtil != null)
                Tencent.onActivityResultData(requestCode, resultCode, data, mSocialSDKUtil.getQqSharListener());
        }
    }


    /**
     * 新浪微博客户端分享回调
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mSocialSDKUtil != null) {
            // The Weibo share handler reads the result from the new Intent and reports it to the
            // SDK's Weibo callback.
            mSocialSDKUtil.getSinaShareHandler().doResultIntent(intent, mSocialSDKUtil.getSinaWbShareCallback());
        }
    }

}
