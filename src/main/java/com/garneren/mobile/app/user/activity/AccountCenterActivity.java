/*
 * Account settings screen that links to the gesture and password reset screens and lets the user
 * turn fingerprint verification on or off. The switch state is stored in shared preferences under
 * "isFingeropen". initObject reads it back to set the switch, and every toggle rewrites it. The
 * fingerprint row is made visible only when the "isFingerprints" preference is true.
 */
package com.garneren.mobile.app.user.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.login.activity.ForgetGestureActivity;
import com.garneren.mobile.app.login.activity.ForgetPwdActivity;
import com.garneren.mobile.app.user.view.OpenFingerDialog;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.SharedPreferencesUtil;

public class AccountCenterActivity extends BaseActivity {
    private BaseToolbar mToolbar;

    private LinearLayout btn_setgesture;
    private LinearLayout btn_forgetpwd;
    private LinearLayout ll_finger_box;
    private SwitchCompat  switch_view;

    OpenFingerDialog fingerDialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initView() {

        mToolbar = (BaseToolbar) findViewById(R.id.toolbar);
        mToolbar.setToolbarTitle(getString(R.string.account_center));

        ll_finger_box=(LinearLayout)findViewById(R.id.ll_finger_box);
        switch_view=(SwitchCompat) findViewById(R.id.switch_view);

        btn_setgesture = (LinearLayout) findViewById(R.id.btn_setgesture);
        btn_forgetpwd = (LinearLayout) findViewById(R.id.btn_forgetpwd);
    }

    @Override
    public void initEvents() {
        btn_setgesture.setOnClickListener(this);
        btn_forgetpwd.setOnClickListener(this);
        // Each change of the switch writes the new value to preferences at once, so there is no
        // separate save step; the toast confirms the new state.
        switch_view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.saveData(mContext,"isFingeropen",isChecked);
                ToastUtils.show(mContext,isChecked?"指纹验证已开启":"指纹验证已关闭",1);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        // Clicks are matched by view identity against the two rows; any other view is ignored.
        if (v == btn_setgesture) {
            this.startActivity(ForgetGestureActivity.class);
        } else if (v == btn_forgetpwd) {
            this.startActivity(ForgetPwdActivity.class);
        }
    }

    @Override
    public void initObject() {
        //是否开启指纹验证
        boolean isopen = (boolean) SharedPreferencesUtil.getData(mContext, "isFingeropen", false);
        switch_view.setChecked(isopen);
        //手机是否有指纹识别功能
        boolean isFinger=(boolean)SharedPreferencesUtil.getData(mContext,"isFingerprints",false);
        // When the preference is false, the row keeps the visibility the layout gave it and no
        // dialog is created, so fingerDialog stays null.
        if(isFinger){
            ll_finger_box.setVisibility(View.VISIBLE);
            fingerDialog=new OpenFingerDialog(mContext);
        }


    }
}
