/*
 * Registration screen that takes a phone number, a verification code and a password. Requesting a
 * code validates the number, starts the countdown on the code button and asks the presenter to
 * send a code. Pressing next validates all three inputs and the agreement toggle before calling
 * the presenter's register. On success the presenter calls success, which caches the account and
 * opens gesture setup with the returned login data. account, code and pwd are refilled from the
 * inputs at each validation, so success saves the number entered at the last register attempt.
 */
package com.garneren.mobile.app.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selredex.lcommon.utils.ActivityManager;
import com.selredex.lcommon.utils.StatusBarUtil;
import com.selredex.lcommon.utils.StringUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.NcvApplication;
import com.garneren.mobile.R;
import com.garneren.mobile.album.utils.TimeCount;
import com.garneren.mobile.app.TestCustomerWebActivity;
import com.garneren.mobile.app.login.bean.LoginBean;
import com.garneren.mobile.app.login.contract.RegisterContract;
import com.garneren.mobile.app.login.model.RegisterModel;
import com.garneren.mobile.app.login.presenter.RegisterPresenter;
import com.garneren.mobile.app.user.activity.GestureSetActivity;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;

/**
 * desc：注册
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterModel> implements RegisterContract.View {

    public BaseToolbar mToolbar;
    private TextView tv_clause_info, tv_clause;
    private ImageView iv_wechat;
    private LinearLayout btn_agree;
    private EditText et_account, et_code, et_pwd;
    private ImageView account_clear, pwd_clear;
    private View line_account, line_code, line_pwd;
    private Button btn_code, btn_next;
    /**
     * Copies of the input text taken at each validation. verificationMobile refreshes only
     * account.
     */
    private String account, pwd, code;
    /**
     * A single countdown bound to btn_code. Each valid code request restarts it, and onDestroy
     * cancels it.
     */
    private TimeCount mTimeCount;

    @Override
    public int getLayoutId() {
        // Pushed onto the shared activity stack when the layout id is requested, as the login
        // screen does.
        ActivityManager.getInstance().pushOneActivity(this);
        needCheck = false;
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
        mToolbar = (BaseToolbar) findViewById(R.id.toolbar);
        mToolbar.setToolbarBackground(R.color.white);
        mToolbar.setBackButtonIcon(R.drawable.ic_arrow_back_blcak);
        tv_clause_info = (TextView) findViewById(R.id.tv_clause_info);
        tv_clause = (TextView) findViewById(R.id.tv_clause);
        iv_wechat = (ImageView) findViewById(R.id.iv_wechat);
        btn_agree = (LinearLayout) findViewById(R.id.btn_agree);
        et_account = (EditText) findViewById(R.id.et_account);
        et_code = (EditText) findViewById(R.id.et_code);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        account_clear = (ImageView) findViewById(R.id.account_clear);
        pwd_clear = (ImageView) findViewById(R.id.pwd_clear);
        line_account = findViewById(R.id.line_account);
        line_code = findViewById(R.id.line_code);
        line_pwd = findViewById(R.id.line_pwd);
        btn_code = (Button) findViewById(R.id.btn_code);
        btn_next = (Button) findViewById(R.id.btn_next);
        //倒计时处理
        mTimeCount = new TimeCount(60000, 1000, btn_code);
    }

    @Override
    public void initEvents() {
        // The clear icons, the code and next buttons, the agreement row and icon, and the clause
        // text all route to onClickEvent.
        account_clear.setOnClickListener(this);
        pwd_clear.setOnClickListener(this);
        btn_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        btn_agree.setOnClickListener(this);
        iv_wechat.setOnClickListener(this);
        tv_clause_info.setOnClickListener(this);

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
        // The code input has no clear icon, so its focus listener only recolours the underline.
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
    }


    @Override
    public void onClickEvent(View v) {
        // Identifies the clicked view by reference. The agreement row and its icon both flip the
        // selected state of iv_wechat, which verificationInfo treats as consent to the terms.
        // Nothing in this class selects it initially.
        if (v == account_clear) {
            et_account.setText("");
        } else if (v == pwd_clear) {
            et_pwd.setText("");
        } else if (v == btn_code) {
            verificationMobile();
        } else if (v == btn_next) {
            verificationInfo();
        } else if (v == btn_agree) {
            if (iv_wechat.isSelected()) {
                iv_wechat.setSelected(false);
            } else {
                iv_wechat.setSelected(true);
            }
        } else if (v == iv_wechat) {
            if (iv_wechat.isSelected()) {
                iv_wechat.setSelected(false);
            } else {
                iv_wechat.setSelected(true);
            }
        } else if (v == tv_clause_info) {
            // Opens the disclaimer page in the in-app web screen, passing its address and title as
            // the "url" and "title" extras.
            Intent intent = new Intent(this, TestCustomerWebActivity.class);
            intent.putExtra("url", "http://carwash.example/Api/Disclaimer/disclaimer");
            intent.putExtra("title", "免责声明");
            startActivity(intent);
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
     * Presenter error messages are not shown on this screen.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * 获取验证码
     */
    @Override
    public void getCode() {

    }

    /**
     * 开始验证码倒计时
     */
    private void verificationMobile() {
        // Only the phone number is needed to request a code, so only account is refreshed. The
        // countdown is started before the presenter request is made.
        account = et_account.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(mContext, "请输入手机号", 1);
        } else if (!StringUtil.checkPhoneNum(account)) {
            ToastUtils.show(mContext, "请输入正确的手机号码", 1);
        } else {
            mTimeCount.start();
            mPresenter.verifyCode(account);
        }
    }

    @Override
    public void success(LoginBean bean) {
        ToastUtils.show(mContext, "注册成功", 1);
        CacheConfig.getInst().saveAccount(account);
        Bundle bundle = new Bundle();
        bundle.putInt("from", 0);
        bundle.putSerializable("login",bean);
        startActivity(GestureSetActivity.class,bundle);
    }

    /**
     * Re-reads all three inputs. It then checks, in order, for an empty number, a bad number
     * format, an empty code, an empty password and an unselected agreement. Only the first failure
     * is toasted, and nothing is sent. For example, a valid number and code with an empty password
     * shows the password prompt even if the terms are also unticked.
     */
    private void verificationInfo() {
        account = et_account.getText().toString();
        code = et_code.getText().toString();
        pwd = et_pwd.getText().toString();

        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(mContext, "请输入手机号", 1);
        } else if (!StringUtil.checkPhoneNum(account)) {
            ToastUtils.show(mContext, "请输入正确的手机号码", 1);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(mContext, "请输入验证码", 1);
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(mContext, "请输入密码", 1);
        } else if (!iv_wechat.isSelected()) {
            ToastUtils.show(mContext, "需要先同意免责条款~", 1);
        } else {
            mPresenter.register(account, pwd, code, NcvApplication.jpushid);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates btn_code after the screen is gone.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

}
