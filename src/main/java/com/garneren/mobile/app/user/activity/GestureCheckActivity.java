/*
 * Asks the user to redraw the stored gesture pattern and closes once the presenter reports a
 * match. Each finished pattern of at least four characters goes to mPresenter.getGesturepass. The
 * answer arrives in getGesturepassOk, which counts down three attempts and updates the hint. The
 * screen is registered on EventBus from getLayoutId until onDestroy. During that time, a gesture
 * change posted by GestureSetActivity restores the attempts. The forgot button opens
 * ForgetGestureActivity, and back presses use the two-press exit that ends the process.
 */
package com.garneren.mobile.app.user.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.selredex.lcommon.utils.ActivityManager;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.login.activity.ForgetGestureActivity;
import com.garneren.mobile.app.user.contract.GestureContract;
import com.garneren.mobile.app.user.model.GestureModel;
import com.garneren.mobile.app.user.presenter.GesturePresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.EventMsg;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GestureCheckActivity extends BaseActivity<GesturePresenter,GestureModel> implements
        GestureContract.View {

    public BaseToolbar mToolbar;
    private TextView tv_hint, btn_forgetgesture;
    private PatternLockView pattern_view;
    /**
     * Attempts left; every presenter reply lowers it, a matching one included, and only
     * resetGesture sets it back to 3.
     */
    private int count = 3;
private String gestureStr;
    private TextView tv_title;
    private long mExitTime;

    @Override
    public int getLayoutId() {
        // EventBus refuses to register the same subscriber twice, so this check keeps a repeated
        // getLayoutId call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        needCheck = false;
        return R.layout.activity_gesture;

    }


    @Override
    public void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mToolbar = (BaseToolbar) findViewById(R.id.toolbar);
        mToolbar.setToolbarBackground(R.color.white);
        mToolbar.setBackButtonIcon(R.drawable.ic_arrow_back_blcak);
        mToolbar.hideBackButton();
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_forgetgesture = (TextView) findViewById(R.id.btn_forgetgesture);
        tv_title.setText(getString(R.string.vif_gesture));
        btn_forgetgesture.setVisibility(View.VISIBLE);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        pattern_view = (PatternLockView) findViewById(R.id.pattern_lock_view);
    }

    @Override
    public void initEvents() {
        btn_forgetgesture.setOnClickListener(this);

        pattern_view.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
               tv_hint.setText("");
                pattern_view.setNormalStateColor(mContext.getResources().getColor(R.color.c4caaff));
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // Short patterns are rejected here without a presenter call. In both branches the
                // drawing is cleared and the dot colour reset, so the next try starts fresh.
                gestureStr = PatternLockUtils.patternToString(pattern_view, pattern);
                LogUtil.showLog("TAG","onComplete-->"+gestureStr);
                if (gestureStr.length()<4){
                    tv_hint.setText("至少连接4个点!");
                }else {
                    mPresenter.getGesturepass(gestureStr);

                }
                pattern_view.clearPattern();
                pattern_view.setNormalStateColor(mContext.getResources().getColor(R.color.c000000));
            }

            @Override
            public void onCleared() {
                LogUtil.showLog("TAG","onCleared--->");

            }
        });
    }
    @Override
    public void onClickEvent(View v) {

        if (v==btn_forgetgesture){
            startActivity(ForgetGestureActivity.class);
        }
    }

    @Override
    public void initObject() {
        setMVP();

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String s) {

    }

    @Override
    public void verifyCode() {

    }

    @Override
    public void addGesturepassOk() {

    }

    @Override
    public void getGesturepassOk(int code) {
      // Trace: a wrong reply moves count from 3 to 2 and the hint shows two chances left; at 0 the
      // hint points to recovery. Below zero, even code 100 no longer finishes the screen, and the
      // recovery message repeats until resetGesture restores the count.
      count--;
        if (count>=0){
        if (code==100){
            finish();
        }else {
        tv_hint.setText(count==0?"3次手势密码验证错误,请点击找回手势密码":"手势密码验证错误!你还有"+count+"次机会");
        }}else {
            tv_hint.setText("3次手势密码验证错误,请点击找回手势密码");
        }
        LogUtil.showLog("TAG","getGesturepassOk-->"+count);

    }

    @Override
    public void editGesturepassOk() {

    }

    @Override
    public void success() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetGesture(EventMsg eventMsg){
        // GestureSetActivity.editGesturepassOk posts code 41 with MSG_SOUCCESS after a gesture
        // change, so this handler grants three fresh attempts and clears the hint.
        if (eventMsg.code==41&&eventMsg.msg.equals(EventMsg.MSG_SOUCCESS)){
            count=3;
            tv_hint.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        // 判断2次点击事件时间
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.show(mContext,"再次点击退出",1);
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            ActivityManager.getInstance().finishAllActivity();
            System.exit(0);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration in getLayoutId, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
