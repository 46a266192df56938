/*
 * Profile screen that shows the cached name, building and avatar and lets the user change each
 * one. The avatar path runs through a permission request, the image selector, an EventBus event
 * with code 34 carrying the picked Image, an upload, and finally a presenter update whose
 * success() toasts and broadcasts USER_INFO_CHANGE. Name and building both open
 * UserInfoEditActivity with an editUser flag, and that flag decides which TextView shows the
 * returned text. isUpdate records any change so that leaving returns RESULT_OK to the caller.
 * EventBus registration starts in getLayoutId and ends in onDestroy.
 */
package com.garneren.mobile.app.user.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selredex.lcommon.utils.Dp2Px;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.garneren.mobile.R;
import com.garneren.mobile.album.ImageSelectorActivity;
import com.garneren.mobile.album.bean.Image;
import com.garneren.mobile.app.AppConstant;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.main.bean.NoticeMainBean;
import com.garneren.mobile.app.user.bean.UserInfoBean;
import com.garneren.mobile.app.user.contract.MyContract;
import com.garneren.mobile.app.user.model.MyModel;
import com.garneren.mobile.app.user.presenter.MyPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.CornersTransform;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.utils.UploadUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity<MyPresenter, MyModel> implements MyContract.View {

    private BaseToolbar mToolbar;
    /**
     * Request code passed to UserInfoEditActivity; onActivityResult accepts a result only when it
     * matches.
     */
    public static final int EDIT_USERINFO_REQUEST = 15623;
    private LinearLayout btn_head, btn_name, btn_build, btn_qrcode;
    private TextView tv_name, tv_build;
    private ImageView iv_head;
    private UploadUtils uploadUtils;
    /**
     * Read from CacheConfig in getLayoutId and shown in initObject; userBuild has no default, so
     * it can be null and is guarded by TextUtils.isEmpty before display.
     */
    private String userName = "", headPic = "", userBuild;
    /**
     * Set to true by a successful avatar upload or an accepted edit result; onBackPressed turns it
     * into RESULT_OK for the calling screen.
     */
    private boolean isUpdate = false;

    @Override
    public int getLayoutId() {
        // Registration happens here, before the views exist, so an event arriving early would
        // reach onEvent before iv_head is bound; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        userName = CacheConfig.getInst().getUserName();
        headPic = CacheConfig.getInst().getUserHeadPic();
        userBuild = CacheConfig.getInst().getUserBuild();
        return R.layout.activity_userinfo;
    }

    @Override
    public void initView() {
        mToolbar = (BaseToolbar) findViewById(R.id.toolbar);
        mToolbar.setToolbarTitle(getString(R.string.user_info));
        btn_head = (LinearLayout) findViewById(R.id.btn_head);
        btn_name = (LinearLayout) findViewById(R.id.btn_name);
        btn_build = (LinearLayout) findViewById(R.id.btn_build);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_build = (TextView) findViewById(R.id.tv_build);
        btn_qrcode = (LinearLayout) findViewById(R.id.btn_qrcode);
    }

    @Override
    public void initEvents() {
        btn_head.setOnClickListener(this);
        btn_name.setOnClickListener(this);
        btn_build.setOnClickListener(this);
        btn_qrcode.setOnClickListener(this);
    }

    /**
     * Remembers which field the edit screen was opened for, because the result Intent carries only
     * the text and not the field.
     */
    private int editUser = 0; //0:昵称，1:楼栋

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that if this activity is recreated while the edit screen is open,
        // onActivityResult still knows whether to update the name or the building view.
        outState.putInt("edituser", editUser);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        editUser = savedInstanceState.getInt("edituser", 0);
    }

    @Override
    public void onClickEvent(View v) {
        if (v == btn_head) {
            // Both permissions are requested together; RxPermissions emits a single true only when
            // all of them are granted.
            RxPermissions.getInstance(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                startActivity(ImageSelectorActivity.class);
                            } else {
                                ToastUtils.show(mContext, "你拒绝了权限！请到“权限设置”中开启", 1);
                            }
                        }
                    });
        } else if (v == btn_name) {
            // Opening the edit screen with 0 makes it show the name hint and send the text as the
            // first update argument; the building branch below does the same with 1 and the third
            // argument.
            editUser = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("edituser", editUser);
            startActivityForResult(UserInfoEditActivity.class, bundle, EDIT_USERINFO_REQUEST);
        } else if (v == btn_build) {
            editUser = 1;
            Bundle bundle = new Bundle();
            bundle.putInt("edituser", editUser);
            startActivityForResult(UserInfoEditActivity.class, bundle, EDIT_USERINFO_REQUEST);
        } else if (v == btn_qrcode) {
            startActivity(QRActivity.class);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        // Only events with code 34 and a success message are handled; all other EventMsg posts are
        // ignored here.
        if (msg.code == 34) {
            if (msg.msg.equals(EventMsg.MSG_SOUCCESS)) {
                LogUtil.showLog("TAG", "onEvent-->" + msg.toString());
                Image image = (Image) msg.data;
                // An event without an image or a path is reported as a failed avatar upload, and
                // nothing is sent.
                if (image == null || TextUtils.isEmpty(image.getPath())) {
                    ToastUtils.show(mContext, "头像上传失败", 1);
                    return;
                }

                List<Image> images = new ArrayList<>();
                images.add(image);
                LogUtil.showLog("TAG", "onEvent-->" + image.getPath());
                // A new UploadUtils is made for each picked image, tagged "headpic"; its listener
                // receives the server-side path, or an empty value that is ignored.
                uploadUtils = new UploadUtils("headpic", mContext);
                uploadUtils.upload(images);
                uploadUtils.setOnUploadListener(new UploadUtils.OnUploadListener() {
                    @Override
                    public void onUploadListener(String imagePath) {
                        if (!TextUtils.isEmpty(imagePath)) {
                            isUpdate = true;
                            LogUtil.showLog("imagePath-->" + imagePath);
                            headPic = imagePath;
                            // The displayed URL is the server base plus the returned relative
                            // path, centre-cropped and rounded with 3dp corners, the same
                            // transform initObject uses.
                            Glide.with(mContext).load("http://api.example/" + imagePath)
                                    .transform(new CenterCrop(mContext), new CornersTransform(mContext, Dp2Px.Dp2Px(mContext, 3)))
                                    .into(iv_head);
                            // Only the avatar argument is filled; name and building go as empty
                            // strings. The presenter reports back through success() or
                            // showErrorTip().
                            mPresenter.update("", imagePath, "");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initObject() {
        // The presenter must be wired here before any click or event can reach mPresenter.update.
        setMVP();

        if (!TextUtils.isEmpty(userName)) {
            tv_name.setText(userName);
        }

        if (!TextUtils.isEmpty(userBuild)) {
            tv_build.setText(userBuild);
        }
        Glide.with(mContext).load("http://api.example/" + headPic)
                .transform(new CenterCrop(mContext), new CornersTransform(mContext, Dp2Px.Dp2Px(mContext, 3)))
                .into(iv_head);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtils.show(mContext, msg, Toast.LENGTH_LONG);
    }

    @Override
    public void success() {
        // Only avatar updates go through this screen's presenter, so success is always reported as
        // an avatar upload; the broadcast lets other subscribed screens reload user info.
        ToastUtils.show(mContext, "上传头像成功", 1);
        EventBus.getDefault().post(new EventMsg(EventMsg.USER_INFO_CHANGE, EventMsg.MSG_SOUCCESS, EventMsg.MSG_SOUCCESS));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only on RESULT_OK for this request code; cancelling the edit screen
        // changes nothing.
        if (resultCode == RESULT_OK && requestCode == EDIT_USERINFO_REQUEST) {
            isUpdate = true;
            // The edit screen returns its text under USER_NAME for both fields, so this value is
            // the building text when editUser is 1.
            userName = data.getStringExtra(AppConstant.USER_NAME);
            if (editUser == 0) {
                tv_name.setText(userName);
            } else if (editUser == 1) {
                tv_build.setText(userName);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through onBackPressed, so the isUpdate result is also set on
        // that exit path.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When nothing changed, no result is set, and the caller receives the default
        // RESULT_CANCELED.
        if (isUpdate) {
            setResult(RESULT_OK);
        }

        finish();
    }

    @Override
    public void noticeNumber(NoticeMainBean noticeMainBean) {

    }

    @Override
    public void getUserInfo(UserInfoBean data) {

    }

    @Override
    public void getCollection(List<ArticleBean> data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
