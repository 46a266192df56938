/*
 * Shows one article in a WebView and lets the user praise it, favourite it, share it and comment
 * on it. initObject builds the comment popup and the adapter, then asks the presenter for the
 * article and its comments by the cached article id. The presenter answers through getArticle and
 * getCommentList, and getArticle stores mBean, which the toolbar button and onClickEvent both need
 * before they do anything. Praise and favourite both go through mPresenter.articlePraise, and the
 * shared type field tells the articlePraise callback which of the two it is answering. Share
 * results come back through onActivityResult, onNewIntent and the SDK share listener.
 */
package com.garneren.mobile.app.community.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.tauth.Tencent;
import com.garneren.mobile.R;
import com.garneren.mobile.app.community.adapter.CommentAdapter;
import com.garneren.mobile.app.community.bean.AABean;
import com.garneren.mobile.app.community.bean.CommentBean;
import com.garneren.mobile.app.community.contract.ArticleContract;
import com.garneren.mobile.app.community.model.ArticleModel;
import com.garneren.mobile.app.community.presenter.ArticlePresenter;
import com.garneren.mobile.app.community.view.CommentDialog;
import com.garneren.mobile.app.community.view.SharBoxDialog;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.listener.ShareListener;
import com.garneren.mobile.social.SocialSDKUtil;
import com.garneren.mobile.social.SocialSharBean;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.utils.HtmlUtil;
import com.garneren.mobile.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ArticleShowActivity extends BaseActivity<ArticlePresenter, ArticleModel> implements ArticleContract.View {

    private BaseToolbar toolbar;
    private WebView web_content;
    private WebSettings settings;
    private PopupWindow mPopBottom;
    private EditText et_content;
    private Button btn_send;

    private AABean mBean;
    private List<CommentBean> mList = new ArrayList<>();

    private CommentAdapter commentAdapter;
    private String articleId;
    /**
     * Set to "2" by the toolbar button and "1" by the praise button; articlePraise() only changes
     * favourite state and icon while it holds "2".
     */
    private String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_articleshow;
    }

    /**
     * Finds the views and sets up the WebView with JavaScript and DOM storage on, zoom allowed,
     * default caching, and a wide viewport with overview mode so the page is scaled to the screen
     * width. Also creates the comment dialog, the share dialog and the social SDK helper that
     * initEvents and onClickEvent use afterwards.
     */
    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitleColor(R.color.c000000);

        //获取WebView
        web_content = (WebView) findViewById(R.id.web_content);
        settings = web_content.getSettings();

        //设置WebView属性，能够执行Javascript脚本
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(settings.LOAD_DEFAULT);

        //开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        web_content.setWebViewClient(new WebViewClient());
        web_content.getSettings().setUseWideViewPort(true);

        btn_parise = (LinearLayout) findViewById(R.id.btn_parise);
        iv_parse = (ImageView) findViewById(R.id.iv_parse);
        tv_parse = (TextView) findViewById(R.id.tv_parse);
        btn_shar = (TextView) findViewById(R.id.btn_shar);
        btn_comment = (TextView) findViewById(R.id.btn_comment);

        dialog = new CommentDialog(mContext);
        sharBoxDialog = new SharBoxDialog(mContext);
        mSocialSDKUtil = new SocialSDKUtil(this);
    }

    @Override
    public void initEvents() {
        // Favourite toggle: type is set to "2" before the request, so the articlePraise callback
        // knows to flip islikes and the toolbar icon.
        toolbar.setRightImageButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null) {
                    return;
                }
                type = "2";
                mPresenter.articlePraise(mBean.getId(), "2");
            }
        });

        btn_shar.setOnClickListener(this);
        btn_comment.setOnClickListener(this);
        btn_parise.setOnClickListener(this);

        // The visible frame's bottom (top plus height) is compared with the decor view's full
        // height to tell whether the soft keyboard is shown. Example: root 1920 high, frame top 72
        // and height 1848 gives 1920, which is not below 1920, so the comment popup is dismissed;
        // with the keyboard up and height 1000 the sum is 1072, so it stays. The popup used here
        // is created by showFullPop in initObject.
        final View rootView = getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //  实例创建一个矩形对象，用来接收Rect(位置和大小)信息。
                Rect r = new Rect();
                //  得到屏幕的可视区域--矩形区域位置和大小会被填充到  r。
                rootView.getWindowVisibleDisplayFrame(r);
                //  获取矩形的高度
                int visibleHeight = r.height() + r.top;
                if (visibleHeight >= rootView.getHeight()) {
                    mPopBottom.dismiss();
                }
            }
        });

        // A ret of 2222 falls into branches that do nothing for either type; any other ret shows
        // the result's message as a long toast.
        mSocialSDKUtil.setSdkSharListener(new SocialSDKUtil.SocialSDKSharListener() {
            @Override
            public void sharListener(SocialSharBean bean) {
                //操作UI
                if (bean.getRet() == 2222) {
                    if (bean.getType() == 1) {
                    }
                    if (bean.getType() == 2) {
                    }
                } else {
                    ToastUtils.show(mContext, 0, bean.getMsg(), Toast.LENGTH_LONG);
                }
            }
        });
    }

    private ImageView iv_parse;
    private TextView tv_parse;
    private TextView btn_shar, btn_comment;
    private LinearLayout btn_parise;
    private CommentDialog dialog;
    private SharBoxDialog sharBoxDialog;


    /**
     * Every button does nothing until getArticle has stored mBean.
     */
    @Override
    public void onClickEvent(View v) {
        if (mBean == null) {
            return;
        }
        if (v == btn_parise) {
            // Praise state is changed locally before the request: unpraised goes to the red icon
            // and text, a scale animation and count plus one; praised goes back to the plain icon
            // and count minus one.
            if (mBean.getIspraise() == 0) {
                LogUtil.showLog("TAG", "getIspraise-点赞->" + mBean.getIspraise());
                iv_parse.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.dianzan_wzxq_cli));
                tv_parse.setTextColor(ContextCompat.getColor(mContext, R.color.cf53d3d));
                //点赞缩放动画
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.parse_scale_anim);
                iv_parse.startAnimation(animation);

                // Example: praise count 5 with ispraise 0 becomes 6 with ispraise 1; a second
                // click brings it back to 5 and 0.
                mBean.setPraise(mBean.getPraise() + 1);
                mBean.setIspraise(1);
                // The listener is attached after startAnimation and all three of its methods are
                // empty.
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });
            } else {
                LogUtil.showLog("TAG", "getIspraise-取消点赞->" + mBean.getIspraise());
                iv_parse.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.dianzan_wzxq_nor));
                tv_parse.setTextColor(ContextCompat.getColor(mContext, R.color.c000000));
                mBean.setPraise(mBean.getPraise() - 1);
                mBean.setIspraise(0);
            }

            // The same "1" request is sent whether praising or unpraising, and articlePraise()
            // leaves the UI alone for type "1".
            type = "1";
            mPresenter.articlePraise(mBean.getId(), "1");
        } else if (v == btn_shar) {
            // This path under external storage is passed to the share listener as the local image
            // of the share.
            File appDir = new File(Environment.getExternalStorageDirectory(), "yunxiche");
            Log.e("tag", "path=" + appDir.getAbsolutePath() + File.separator + "share.jpg");

            sharBoxDialog.show();

            String share_url;
            // An empty article url falls back to a share url built by the SDK helper from "1" and
            // the cached article id; otherwise the article's own url is shared.
            if (TextUtils.isEmpty(mBean.getUrl())) {
                share_url = mSocialSDKUtil.getUrl("1", (String) CacheConfig.getInst().getArticleId());
            } else {
                share_url = mBean.getUrl();
            }

            sharBoxDialog.setShareItemClickListener(new ShareListener(mSocialSDKUtil, mContext,
                    share_url,
                    mBean.getTitle(),
                    mBean.getDesc(),
                    appDir.getAbsolutePath() + File.separator + "share.jpg",
                    "http://yxc.taskdoing.com/" + (String) CacheConfig.getInst().getImg()));
        } else if (v == btn_comment) {
            // The dialog gets the current comment count as text and the adapter that
            // getCommentList fills.
            dialog.show();
            dialog.setData("" + mBean.getComment_count(), commentAdapter);
            dialog.setDialogClick(new CommentDialog.dialogClick() {
                @Override
                public void editClick(View v) {
                    // Opens the full-screen input popup at the bottom and toggles the keyboard so
                    // it comes up for the text field.
                    mPopBottom.showAtLocation(v, Gravity.BOTTOM, 0, -mPopBottom.getContentView().getMeasuredHeight());

                    //切换软键盘的显示状态
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    // Set again on every editClick, which replaces the previous listener, since a
                    // view holds only one click listener.
                    btn_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Non-empty text toggles the keyboard off, sends the comment for this
                            // article and clears the field; empty text only shows a toast saying
                            // there is no content.
                            if (!TextUtils.isEmpty(et_content.getText().toString())) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//关闭

                                mPresenter.addConment(mBean.getId(), et_content.getText().toString());
                                et_content.setText("");
                            } else {
                                ToastUtils.show(mContext, "没有内容", Toast.LENGTH_LONG);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Appends the current time in milliseconds to type, or returns the time alone when type is
     * null; with type "img" at 1234 ms this gives "img1234".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    public void initObject() {
        // setMVP must come before any mPresenter call, and showFullPop must create the popup
        // before the comment dialog can open it.
        setMVP();
        showFullPop();
        // Starts empty so the comment dialog can be shown before the comment list has arrived.
        commentAdapter = new CommentAdapter(mContext, R.layout.list_comment_item, new ArrayList<CommentBean>());

        articleId = (String) CacheConfig.getInst().getArticleId();
        mPresenter.getArticle(articleId);
        mPresenter.getCommentList(articleId);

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

    /**
     * Storing the bean enables the click handlers. Icons follow the server flags: islikes or
     * ispraise equal to 1 shows the selected icon and colour, any other value the plain one.
     */
    @Override
    public void getArticle(AABean bean) {
        mBean = bean;

        //保存分享的图片
        saveImage("http://yxc.taskdoing.com/" + (String) CacheConfig.getInst().getImg(), "share");

        toolbar.setToolbarTitle("文章详情");
        toolbar.setRightImageButtonIcon(bean.getIslikes() == 1 ? R.mipmap.shoucang_wzxq_cli : R.mipmap.shoucang_wzxq);
        iv_parse.setBackground(bean.getIspraise() == 1 ? ContextCompat.getDrawable(mContext, R.mipmap.dianzan_wzxq_cli) : ContextCompat.getDrawable(mContext, R.mipmap.dianzan_wzxq_nor));
        tv_parse.setTextColor(bean.getIspraise() == 1 ? ContextCompat.getColor(mContext, R.color.cf53d3d) : ContextCompat.getColor(mContext, R.color.c000000));
        Log.e("tag",
                bean.getContent()
        );
        // An empty article url loads a page built by HtmlUtil from "1" and the cached article id;
        // otherwise the article url is passed through HtmlUtil.stripUrl with the cached member id.
        if (TextUtils.isEmpty(bean.getUrl())) {
            web_content.loadUrl(HtmlUtil.loadUrl("1", (String) CacheConfig.getInst().getArticleId()));
        } else {
            web_content.loadUrl(HtmlUtil.stripUrl(bean.getUrl(), (String) CacheConfig.getInst().getMemberId()));
        }

    }

    /**
     * Asks for both storage permissions first; only when they are granted are the image bytes
     * fetched, decoded into a Bitmap and saved under imageName. Denial and fetch failure do
     * nothing.
     */
    public void saveImage(String url, final String imageName) {
        RxPermissions rxPermission = RxPermissions.getInstance(this);
        rxPermission
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            ImageUtils.getImage(url, new ImageUtils.OnImageListener() {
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
    public void getCommentList(List<CommentBean> list) {
        // Replaces the whole list and the adapter contents with the presenter's result.
        mList = list;
        commentAdapter.replaceAll(mList);
    }

    @Override
    public void addConment() {
        ToastUtils.show(mContext, "评论成功", Toast.LENGTH_LONG);
        mBean.setComment_count(mBean.getComment_count() + 1);
        mPresenter.getCommentList(mBean.getId());
        dialog.setData("" + mBean.getComment_count(), null);
    }

    @Override
    public void articlePraise() {
        // Only a favourite request, marked by type "2", changes state here; a praise response
        // changes nothing because the praise UI was updated on click.
        if ("2".equals(type)) {
            EventBus.getDefault().post(new EventMsg(49, EventMsg.MSG_CLICK, null));
            // 0 becomes 1 and shows the "saved" toast; 1, or any other non-zero value, becomes 0
            // and shows the "removed" toast.
            mBean.setIslikes(mBean.getIslikes() == 0 ? 1 : 0);
            if (mBean.getIslikes() == 1) {
                ToastUtils.show(mContext, "已收藏", Toast.LENGTH_LONG);
            } else {
                ToastUtils.show(mContext, "取消收藏", Toast.LENGTH_LONG);
            }
            toolbar.setRightImageButtonIcon(mBean.getIslikes() == 1 ? R.mipmap.shoucang_wzxq_cli : R.mipmap.shoucang_wzxq);
        }
    }

    @Override
    public void success() {

    }

    /**
     * Inflates the comment input layout into a full-screen popup; the last constructor argument
     * makes it focusable so its EditText can receive keyboard input, and outside touches do not
     * dismiss it.
     */
    private void showFullPop() {
        //评论输入窗口
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_full, null);

        //控制pop的宽高
        mPopBottom = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);

        et_content = (EditText) view.findViewById(R.id.et_content);
        btn_send = (Button) view.findViewById(R.id.btn_send);

        mPopBottom.setTouchable(true);
        mPopBottom.setOutsideTouchable(false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 10103 is forwarded to the SDK, along with the share listener from
        // mSocialSDKUtil; other results are ignored here.
        if (requestCode == 10103) {
            if (null != mSocialSDKUtil) {
                Tencent.onActivityResultData(requestCode, resultCode, data, mSocialSDKUtil.getQqSharListener());
            }
        }
    }

    /**
     * Passes each new intent to the share handler from mSocialSDKUtil together with its share
     * callback.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != mSocialSDKUtil) {
            mSocialSDKUtil.getSinaShareHandler().doResultIntent(intent, mSocialSDKUtil.getSinaWbShareCallback());
        }
    }

    /**
     * Created in initView; the null checks in onActivityResult and onNewIntent keep those calls
     * from running before it exists.
     */
    public SocialSDKUtil mSocialSDKUtil;


}
