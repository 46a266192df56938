/*
 * Resets a forgotten login password. The user gives a phone number, a verification code and the
 * new password twice, and the screen sends them through the presenter. The code button checks the
 * number, starts a countdown on that button, and asks the presenter for a code. Next runs the
 * checks in a fixed order and shows one message for the first that fails, or calls findPwd when
 * all pass. When the presenter reports success, a toast is shown and the screen closes. Each input
 * has an underline that changes color with focus, and three of them have a clear button shown only
 * while focused.
 */
package com.garneren.mobile.app.login.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selredex.lcommon.utils.StatusBarUtil;
import com.selredex.lcommon.utils.StringUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.album.utils.TimeCount;
import com.garneren.mobile.app.login.contract.ForgetPwdContract;
import com.garneren.mobile.app.login.model.ForgetPwdModel;
import com.garneren.mobile.app.login.presenter.ForgetPwdPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;

/**
 * 忘记密码
 */

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter, ForgetPwdModel> implements ForgetPwdContract.View {
    public BaseToolbar mToolbar;
    private EditText et_account, et_code, et_pwd, et_pwd2;
    private ImageView account_clear, pwd_clear, pwd2_clear;
    private View line_account, line_code, line_pwd, line_pwd2;
    private Button btn_code, btn_next;
    private TimeCount mTimeCount;
    /**
     * These hold the last values read from the fields, and verificationInfo reads them again on
     * every click.
     */
    private String account, code, pwd, pwd2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    public void initView() {
        StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
        mToolbar = (BaseToolbar) findViewById(R.id.toolbar);
        mToolbar.setToolbarBackground(R.color.white);
        mToolbar.setBackButtonIcon(R.drawable.ic_arrow_back_blcak);
        et_account = (EditText) findViewById(R.id.et_account);
        et_code = (EditText) findViewById(R.id.et_code);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_pwd2 = (EditText) findViewById(R.id.et_pwd2);
        account_clear = (ImageView) findViewById(R.id.account_clear);
        pwd_clear = (ImageView) findViewById(R.id.pwd_clear);
        pwd2_clear = (ImageView) findViewById(R.id.pwd2_clear);
        line_account = findViewById(R.id.line_account);
        line_code = findViewById(R.id.line_code);
        line_pwd = findViewById(R.id.line_pwd);
        line_pwd2 = findViewById(R.id.line_pwd2);
        btn_code = (Button) findViewById(R.id.btn_code);
        btn_next = (Button) findViewById(R.id.btn_next);
        // The countdown is tied to btn_code and started only when verificationMobile accepts the
        // number.
        mTimeCount = new TimeCount(60000, 1000, btn_code);
    }

    @Override
    public void initEvents() {
        // The activity is the listener for all five views, and onClickEvent tells them apart by
        // reference.
        account_clear.setOnClickListener(this);
        pwd_clear.setOnClickListener(this);
        pwd2_clear.setOnClickListener(this);
        btn_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        //账号EditText焦点获取 的监听事件
        et_account.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
        //密码EditText焦点获取 的监听事件
        et_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line_pwd.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c4caaff));
                    pwd_clear.setVisibility(View.VISIBLE);
                } else {
                    line_pwd.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ce5e5e5));
                    pwd_clear.setVisibility(View.INVISIBLE);
                }
            }
        });
        //密码2EditText焦点获取 的监听事件
        et_pwd2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line_pwd2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c4caaff));
                    pwd2_clear.setVisibility(View.VISIBLE);
                } else {
                    line_pwd2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ce5e5e5));
                    pwd2_clear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        // Each clear button empties only its own field, and focus stays where it is.
        if (v == account_clear) {
            et_account.setText("");
        } else if (v == pwd_clear) {
            et_pwd.setText("");
        } else if (v == pwd2_clear) {
            et_pwd2.setText("");
        } else if (v == btn_code) {
            verificationMobile();
        } else if (v == btn_next) {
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

    /**
     * showErrorTip leaves the message unused, so failures reported through it are not shown on
     * this screen.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * 验证手机号是否合理 获取验证码
     */
    private void verificationMobile() {
        // The empty check comes before the format check, so an empty field gets "enter phone
        // number" and not "enter a correct phone number".
        account = et_account.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(mContext, "请输入手机号", 1);
        } else if (!StringUtil.checkPhoneNum(account)) {
            ToastUtils.show(mContext, "请输入正确的手机号码", 1);
        } else {
            // The countdown starts together with the request and does not wait for a reply.
            mTimeCount.start();
            mPresenter.verifyCode(account);
        }
    }

    /**
     * 验证输入的信息是否合理，合理，调取网络请求找回密码
     */
    private void verificationInfo() {
        account = et_account.getText().toString();
        code = et_code.getText().toString();
        pwd = et_pwd.getText().toString();
        pwd2 = et_pwd2.getText().toString();

        // The checks run in order and stop at the first failure, so each click shows at most one
        // toast. For example, pwd "abc" with pwd2 "abd" passes the first four checks and ends on
        // the mismatch message. An empty pwd2 gives the same message.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(mContext, "请输入手机号", 1);
        } else if (!StringUtil.checkPhoneNum(account)) {
            ToastUtils.show(mContext, "请输入正确的手机号码", 1);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(mContext, "请输入验证码", 1);
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(mContext, "请输入密码", 1);
        } else if (TextUtils.isEmpty(pwd2) || !pwd.equals(pwd2)) {
            ToastUtils.show(mContext, "两次密码输入不一致!", 1);
        } else {
            // pwd2 is sent, which is the same as pwd at this point. The result comes back through
            // success().
            mPresenter.findPwd(account, code, pwd2);
        }
    }


    @Override
    public void success() {
        // success() is reached only through the presenter after findPwd. Finishing here returns
        // the user to the screen below.
        ToastUtils.show(mContext, "密码已找回", 1);
        finish();
    }

    /**
     * The code request's confirmation callback does nothing here, so no "code sent" toast appears.
     */
    @Override
    public void verifyCode() {

    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before the base teardown, so it stops touching btn_code once
        // the activity is destroyed.
        mTimeCount.cancel();
        super.onDestroy();
    }


}
