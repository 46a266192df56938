/*
 * Sets a new gesture pattern by having the user draw it twice. The pattern is saved either as a
 * first gesture after login or as a replacement. The launch extras read in getLayoutId choose the
 * path. FROM_LOGIN caches the login token and member id and then calls addGesturepass; any other
 * value calls editGesturepass with the passed account and code. The presenter's replies arrive in
 * addGesturepassOk or editGesturepassOk, and both store the pattern in shared preferences. A
 * successful edit also posts an event that GestureCheckActivity uses to reset its attempt counter.
 */
package com.garneren.mobile.app.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.selredex.lcommon.utils.ActivityManager;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.StatusBarUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.AppConstant;
import com.garneren.mobile.app.login.bean.LoginBean;
import com.garneren.mobile.app.main.activity.MainActivity;
import com.garneren.mobile.app.user.contract.GestureContract;
import com.garneren.mobile.app.user.model.GestureModel;
import com.garneren.mobile.app.user.presenter.GesturePresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.utils.SharedPreferencesUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GestureSetActivity extends BaseActivity<GesturePresenter, GestureModel> implements
        GestureContract.View {

    public static final int FROM_LOGIN = 0;
    public static final int FROM_SETTING = 1;

    private PatternLockView pattern_lock_view;
    private TextView tv_hint,btn_forgetgesture;



    /**
     * Stays -1 when the activity starts without extras, which sends a confirmed pattern down the
     * edit path. If extras exist but lack "from", Bundle.getInt returns 0, which is FROM_LOGIN.
     */
    private int from = -1;
    private LoginBean loginBean;
    /**
     * gestureStr holds the first accepted pattern and is the value that gets sent and stored;
     * account and code come from the extras and are used only by the edit request.
     */
    private String gestureStr,account,code;
    private TextView tv_title;
    private BaseToolbar toolbar;



    @Override
    public int getLayoutId() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getInt("from");
            loginBean = (LoginBean) bundle.getSerializable("login");
            account = bundle.getString("account");
            code = bundle.getString("code");
        }
        // Adds this screen to the ActivityManager stack that addGesturepassOk later clears with
        // finishAllActivity.
        ActivityManager.getInstance().pushOneActivity(this);
        needCheck=false;
        return R.layout.activity_gesture;
    }

    @Override
    public void initView() {

        StatusBarUtil.StatusBarLightMode(this,StatusBarUtil.StatusBarLightMode(this));
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarBackground(R.color.white);
        toolbar.setBackButtonIcon(R.drawable.ic_arrow_back_blcak);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_forgetgesture = (TextView) findViewById(R.id.btn_forgetgesture);
        btn_forgetgesture.setVisibility(View.INVISIBLE);
        tv_title.setText(getString(R.string.set_gesture));
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        pattern_lock_view = (PatternLockView) findViewById(R.id.pattern_lock_view);
    }

    @Override
    public void initEvents() {

        pattern_lock_view.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
               tv_hint.setText("");
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                String gesturePwd = PatternLockUtils.patternToString(pattern_lock_view, pattern);
                LogUtil.showLog("TAG","onComplete-->"+gesturePwd);
                if (gesturePwd.length() < 4) {
                    tv_hint.setText("至少连接4个点!");
                } else if (TextUtils.isEmpty(gestureStr)) {
                    gestureStr = gesturePwd;
                    tv_hint.setText("再次输入手势密码!");
                } else {
                    //验证
                    if (gestureStr.equals(gesturePwd)) {

                        if (from == FROM_LOGIN) {
                            if (loginBean != null) {
                                // The login token and member id are cached before the add request
                                // is issued; with a null loginBean the request still goes out
                                // without them.
                                CacheConfig.getInst().saveToken(loginBean.getToken());
                                CacheConfig.getInst().saveMemberId(loginBean.getId());
                            }
                            mPresenter.addGesturepass(gestureStr);
                        } else {
                            mPresenter.editGesturepass(account,code,gestureStr);
                        }
                    } else {
                        tv_hint.setText("手势密码不一致，请重新输入!");
                    }
                }
                pattern_lock_view.clearPattern();

            }

            @Override
            public void onCleared() {

            }
        });
    }

    @Override
    public void onClickEvent(View v) {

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
        ToastUtils.show(mContext, "设置成功!", 1);
        // Both the enabled flag and the pattern string are saved, and MainActivity is opened only
        // when the flow started from login.
        SharedPreferencesUtil.saveData(mContext,"isGesture",true);
        SharedPreferencesUtil.saveData(mContext, AppConstant.GESTURE_VALUE, gestureStr);
        if (from == FROM_LOGIN) {
            startActivity(MainActivity.class);
        }
        ActivityManager.getInstance().finishAllActivity();
    }

    @Override
    public void getGesturepassOk(int code) {

    }

    @Override
    public void editGesturepassOk() {
        SharedPreferencesUtil.saveData(mContext, AppConstant.GESTURE_VALUE, gestureStr);
        // GestureCheckActivity.resetGesture waits for code 41 with MSG_SOUCCESS to restore its
        // three attempts.
        EventBus.getDefault().post(new EventMsg(41, EventMsg.MSG_SOUCCESS,null));
        finish();
    }

    @Override
    public void success() {

    }

}
