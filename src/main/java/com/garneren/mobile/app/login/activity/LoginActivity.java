/*
 * Phone-number and password login screen. initView pre-fills the inputs from the "user_info"
 * preferences when both a saved user and a saved password exist. onClickEvent runs
 * verificationInfo before asking the presenter to log in. The presenter answers through loginOk,
 * which caches the account, token and member id and then requests the user profile. That profile
 * arrives in getUserInfo, which saves or wipes the remembered credentials and chooses between
 * gesture setup and the main screen. The account and pwd fields are filled during validation and
 * loginBean is set in loginOk, so these steps must run in that order.
 */
package com.garneren.mobile.app.login.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.selredex.lcommon.utils.ActivityManager;
import com.selredex.lcommon.utils.StringUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.NcvApplication;
import com.garneren.mobile.R;
import com.garneren.mobile.app.login.bean.LoginBean;
import com.garneren.mobile.app.login.contract.LoginContract;
import com.garneren.mobile.app.login.model.LoginModel;
import com.garneren.mobile.app.login.presenter.LoginPresenter;
import com.garneren.mobile.app.main.activity.MainActivity;
import com.garneren.mobile.app.user.activity.GestureSetActivity;
import com.garneren.mobile.app.user.bean.UserInfoBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;

/**
 * desc：登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    public BaseToolbar mToolbar;
    private LinearLayout btn_rember;
    private ImageView iv_rember;
    private EditText et_account, et_pwd;
    private ImageView account_clear, pwd_clear;
    private View line_account, line_pwd;
    private Button btn_login;
    private TextView btn_forgetpwd;
    private ImageView btn_qqlogin, btn_wechatlogin;
    /**
     * Raw text copied from the inputs by verificationInfo. loginOk and getUserInfo reuse it, so it
     * holds whatever was typed when login was last pressed.
     */
    private String account, pwd;
    /**
     * Login response kept by loginOk so that getUserInfo can read the gesture-password flag after
     * the second request returns.
     */
    private LoginBean loginBean;

    @Override
    public int getLayoutId() {
        needCheck = false;
        // Registers this screen with the shared activity stack as soon as the layout id is
        // requested.
        ActivityManager.getInstance().pushOneActivity(this);
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        mToolbar = (BaseToolbar) findViewById(R.id.toolbar);
        mToolbar.setBackButtonIcon(R.drawable.ic_arrow_back_whit);
        mToolbar.setToolbarTitleColor(R.color.white);
        mToolbar.setToolbarBackground(R.color.white);
        mToolbar.setRightButtonColor(R.color.c4caaff);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), 10);
        btn_rember = (LinearLayout) findViewById(R.id.btn_rember);
        iv_rember = (ImageView) findViewById(R.id.iv_rember);
        et_account = (EditText) findViewById(R.id.et_account);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        account_clear = (ImageView) findViewById(R.id.account_clear);
        pwd_clear = (ImageView) findViewById(R.id.pwd_clear);
        line_account = findViewById(R.id.line_account);
        line_pwd = findViewById(R.id.line_pwd);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_forgetpwd = (TextView) findViewById(R.id.btn_forgetpwd);
        btn_qqlogin = (ImageView) findViewById(R.id.btn_qqlogin);
        btn_wechatlogin = (ImageView) findViewById(R.id.btn_wechatlogin);

        // The remember toggle starts selected, so credentials are written after a successful login
        // unless the user deselects it.
        iv_rember.setSelected(true);
        SharedPreferences sharedPreferences=getSharedPreferences("user_info",  Context.MODE_PRIVATE);
        String user_s=sharedPreferences.getString("user",null);
        String pwd_s=sharedPreferences.getString("pwd",null);
        // Pre-fills only when both values are present. A saved user without a password, or the
        // reverse, leaves both inputs empty.
        if(!TextUtils.isEmpty(user_s)&&!TextUtils.isEmpty(pwd_s)){
            et_account.setText(user_s);
            et_pwd.setText(pwd_s);
        }
    }

    @Override
    public void initEvents() {
        mToolbar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RegisterActivity.class);
            }
        });
        // Plain clicks are handled by the activity itself and told apart in onClickEvent.
        account_clear.setOnClickListener(this);
        pwd_clear.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_forgetpwd.setOnClickListener(this);
        btn_qqlogin.setOnClickListener(this);
        btn_wechatlogin.setOnClickListener(this);
        btn_rember.setOnClickListener(this);
        iv_rember.setOnClickListener(this);

        // Focus colours the underline and shows the clear icon. Losing focus greys the line and
        // hides the icon with INVISIBLE, so the layout keeps its space.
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
        // Identifies the clicked view by reference against the fields set in initView. The
        // btn_qqlogin and btn_wechatlogin branches are empty and do nothing.
        if (v == account_clear) {
            et_account.setText("");
        } else if (v == pwd_clear) {
            et_pwd.setText("");
        } else if (v == btn_login) {
            if (verificationInfo()) {
                // Sends the values that verificationInfo has just copied into account and pwd,
                // together with NcvApplication.jpushid.
                mPresenter.login(account, pwd, NcvApplication.jpushid);
            }
        } else if (v == btn_forgetpwd) {
            startActivity(ForgetPwdActivity.class);
        } else if (v == btn_qqlogin) {

        } else if (v == btn_wechatlogin) {

        } else if (v == btn_rember || v == iv_rember) {
            // The row and its icon both flip the same selected state, which getUserInfo later
            // reads as the remember choice.
            if (iv_rember.isSelected()) {
                iv_rember.setSelected(false);
            } else {
                iv_rember.setSelected(true);
            }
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
        ToastUtils.show(mContext, msg, 1);
    }


    @Override
    public void loginOk(LoginBean bean) {
        // Must be stored before the profile request below, because that request's callback reads
        // it.
        this.loginBean = bean;
        //保存登录信息
        CacheConfig.getInst().saveAccount(account);
        CacheConfig.getInst().saveToken(loginBean.getToken());
        CacheConfig.getInst().saveMemberId(loginBean.getId());
        //获取用户信息
        mPresenter.getUserInfo(true);
    }

    /**
     * Second step of login, called with the profile requested in loginOk. It caches the car number
     * first. It then writes account and pwd to "user_info" when remember is selected, or clears
     * that file otherwise, so the next visit pre-fills only after a remembered login.
     */
    @Override
    public void getUserInfo(UserInfoBean userBean) {
        CacheConfig.getInst().saveCarNum(userBean.getCar());
        if (iv_rember.isSelected()) {
            //记住账号密码
            SharedPreferences sharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("user", account);
            editor.putString("pwd", pwd);
            // commit writes synchronously, so the preferences are updated before navigation
            // starts.
            editor.commit();
        } else {
            SharedPreferences sharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.commit();
        }
        // An isgesturepass value of "0" opens gesture setup with from=0 and leaves this screen
        // open. Any other value shows the success toast, opens the main screen and finishes this
        // one.
        if (loginBean.getIsgesturepass().equals("0")) {
            //去手势界面
            Bundle bundle = new Bundle();
            bundle.putInt("from", 0);
            startActivity(GestureSetActivity.class, bundle);
        } else {
            //去主界面
            ToastUtils.show(mContext, "登陆成功", 1);
            startActivity(MainActivity.class);
            finish();
        }
    }

    /**
     * 登录验证
     */
    private boolean verificationInfo() {
        // Copies both inputs into the shared fields even when validation fails. It then checks, in
        // order, for an empty account, the phone format via StringUtil.checkPhoneNum, and an empty
        // password, and only the first failure is toasted. For example, an empty account with an
        // empty password shows only the phone prompt and returns false.
        boolean result = false;
        account = et_account.getText().toString();
        pwd = et_pwd.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(mContext, "请输入手机号", 1);
        } else if (!StringUtil.checkPhoneNum(account)) {
            ToastUtils.show(mContext, "请输入正确的手机号码", 1);
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(mContext, "请输入密码", 1);
        } else {
            result = true;
        }
        return result;
    }
}
