/*
 * Lets a user who forgot their gesture password enter a phone number, ask for a verification code,
 * and then move on to GestureSetActivity with the number and code. The code button asks the
 * presenter for a code and starts a countdown tied to that button. The Next button checks the
 * fields and hands them on in a Bundle, then closes this screen. The code is not checked here; it
 * is passed on unchanged. Of the GestureContract.View callbacks, only verifyCode does anything.
 */
package com.garneren.mobile.app.login.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selredex.lcommon.utils.ActivityManager;
import com.selredex.lcommon.utils.StringUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.album.utils.TimeCount;
import com.garneren.mobile.app.user.activity.GestureSetActivity;
import com.garneren.mobile.app.user.contract.GestureContract;
import com.garneren.mobile.app.user.model.GestureModel;
import com.garneren.mobile.app.user.presenter.GesturePresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;

/**
 * 忘记手势密码
 */

public class ForgetGestureActivity extends BaseActivity<GesturePresenter, GestureModel> implements GestureContract.View {
    /**
     * Bundle keys for the extras sent to GestureSetActivity. The extra "from" is written as a bare
     * key with the value 1 next to these.
     */
    public static final String ACCOUNT_KEY = "account";  //手机号
    public static final String CODE_KEY = "code";        //验证码
    public BaseToolbar mToolbar;
    private EditText et_account, et_code;
    private ImageView account_clear;
    private View line_account, line_code;
    private Button btn_code, btn_next;
    private TimeCount mTimeCount;
    /**
     * account and code are read again from the fields on every click, so they always match the
     * current input.
     */
    private String account, code, pwd;

    @Override
    public int getLayoutId() {
        // Each call registers this activity with the shared ActivityManager singleton, and
        // needCheck is turned off before the layout id is returned.
        ActivityManager.getInstance().pushOneActivity(this);
        needCheck = false;
        return R.layout.activity_forgetgesture;
    }

    @Override
    public void initView() {
        mToolbar = (BaseToolbar) findViewById(R.id.toolbar);
        mToolbar.setToolbarBackground(R.color.white);
        mToolbar.setBackButtonIcon(R.drawable.ic_arrow_back_blcak);
        et_account = (EditText) findViewById(R.id.et_account);
        et_code = (EditText) findViewById(R.id.et_code);
        account_clear = (ImageView) findViewById(R.id.account_clear);
        line_account = findViewById(R.id.line_account);
        line_code = findViewById(R.id.line_code);
        btn_code = (Button) findViewById(R.id.btn_code);
        btn_next = (Button) findViewById(R.id.btn_next);
        // The countdown is built from the code button and the values 60000 and 1000, but it runs
        // only when verificationMobile accepts a number.
        mTimeCount = new TimeCount(60000, 1000, btn_code);
    }

    @Override
    public void initEvents() {
        // The activity itself is the click listener for all three views, and onClickEvent tells
        // them apart.
        account_clear.setOnClickListener(this);
        btn_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        //账号EditText焦点获取 的监听事件
        et_account.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focused field gets the highlight color under it, and its clear button shows.
                // INVISIBLE rather than GONE keeps the clear button's space in the layout.
                if (hasFocus) {
                    line_account.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c4caaff));
                    account_clear.setVisibility(View.VISIBLE);
                } else {
                    line_account.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ce5e5e5));
                    account_clear.setVisibility(View.INVISIBLE);
                }
            }
        });
        //验证码EditText焦点获取 的监听事件
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line_code.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c4caaff));
                } else {
                    line_code.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ce5e5e5));
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        // Views are matched by reference against the fields set in initView, so initView must have
        // run first.
        if (v == account_clear) {     //账号输入框清空事件
            et_account.setText("");
        } else if (v == btn_code) {   //获取验证码事件
            verificationMobile();
        } else if (v == btn_next) {   //下一步事件
            verificationInfo();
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
    public void showErrorTip(String msg) {

    }

    /**
     * 验证手机号是否合理 获取验证码
     */
    private void verificationMobile() {
        // An empty number gets its own message before the format check runs. Only a number that
        // passes both checks starts the countdown and sends the request.
        account = et_account.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(mContext, "请输入手机号", 1);
        } else if (!StringUtil.checkPhoneNum(account)) {
            ToastUtils.show(mContext, "请输入正确的手机号码", 1);
        } else {
            // The countdown starts before the request is made, so it runs whatever the request's
            // outcome.
            mTimeCount.start();
            mPresenter.verifyCode(account);
        }
    }

    /**
     * 验证输入的信息是否合理，合理，跳转到设置手势密码
     */
    private void verificationInfo() {
        // The phone number is checked for format only, and the code only for being non-empty. For
        // example, a valid number with code "1234" produces a Bundle with from=1, account set to
        // the number, and code="1234".
        account = et_account.getText().toString();
        code = et_code.getText().toString();

        if (!StringUtil.checkPhoneNum(account)) {
            ToastUtils.show(mContext, "请输入正确的手机号码", 1);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(mContext, "请输入验证码", 1);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("from", 1);
            bundle.putString(ACCOUNT_KEY, account);
            bundle.putString(CODE_KEY, code);
            startActivity(GestureSetActivity.class, bundle);
            // This screen is finished after the next one starts, so Back from the gesture screen
            // does not return here.
            finish();
        }
    }

    /**
     * These callbacks come from GestureContract.View and do nothing on this screen.
     */
    @Override
    public void success() {

    }

    @Override
    public void addGesturepassOk() {

    }

    @Override
    public void getGesturepassOk(int existFlag) {

    }

    @Override
    public void editGesturepassOk() {

    }

    @Override
    public void verifyCode() {
        // The presenter calls this after a code request. It only shows a toast, and the countdown
        // keeps running.
        ToastUtils.show(mContext, "验证码已发送", 1);
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so it stops updating the code button once the activity is
        // destroyed.
        mTimeCount.cancel();
        super.onDestroy();
    }

}
