/*
 * Settings screen that binds its rows and the logout button in initView and hands every click to
 * onClickEvent, which tells them apart by view reference. Some rows open other screens, some only
 * show a toast, and one starts an app-update check. Logout asks for confirmation first, then wipes
 * stored preferences and cached user info and restarts at the login screen as a new task.
 */
package com.garneren.mobile.app.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.login.activity.LoginActivity;
import com.garneren.mobile.app.orders.washOrder.view.SubmitConfirmDialog;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.AppVersionUpdate;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.SharedPreferencesUtil;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by initView; initEvents dereferences each of them, so they must be bound before
     * listeners are attached.
     */
    private BaseToolbar toolbar;
    private LinearLayout btn_question, btn_callus, btn_aboutme, btn_report, btn_clear_cache, btn_update;
    private Button btn_login_out;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        btn_question = (LinearLayout) findViewById(R.id.btn_question);
        btn_callus = (LinearLayout) findViewById(R.id.btn_callus);
        btn_aboutme = (LinearLayout) findViewById(R.id.btn_aboutme);
        btn_report = (LinearLayout) findViewById(R.id.btn_report);
        btn_clear_cache = (LinearLayout) findViewById(R.id.btn_clear_cache);
        btn_update = (LinearLayout) findViewById(R.id.btn_update);
        btn_login_out = (Button) findViewById(R.id.btn_login_out);
    }

    @Override
    public void initEvents() {
        // This activity is the listener for all seven views, so every tap ends up in the single
        // onClickEvent dispatch below.
        btn_question.setOnClickListener(this);
        btn_callus.setOnClickListener(this);
        btn_aboutme.setOnClickListener(this);
        btn_report.setOnClickListener(this);
        btn_clear_cache.setOnClickListener(this);
        btn_update.setOnClickListener(this);
        btn_login_out.setOnClickListener(this);
    }

    @Override
    public void initObject() {

    }

    @Override
    public void onClickEvent(View v) {
        // Views are matched by reference, so each branch relies on the fields set in initView
        // pointing at the same view objects that were clicked.
        if (v == btn_question) {
            ToastUtils.show(mContext, "常见问题", 1);
            startActivity(QuestionActivity.class);
        } else if (v == btn_callus) {
            ToastUtils.show(mContext, "联系我们", 1);
        } else if (v == btn_aboutme) {
            startActivity(AboutMeActivity.class);
        } else if (v == btn_report) {
            startActivity(ReportActivity.class);
        } else if (v == btn_clear_cache) {
            ToastUtils.show(mContext, "清理缓存", 1);
        } else if (v == btn_update) {
            // The update check is fully delegated to AppVersionUpdate; this screen keeps no state
            // about its result.
            AppVersionUpdate.getInstance(this, 2).checkApkUpdate();
        } else if (v == btn_login_out) {
            // Nothing is cleared until the user confirms in the dialog; cancelling leaves the
            // session untouched.
            SubmitConfirmDialog confirmDialog = new SubmitConfirmDialog(mContext);
            confirmDialog.show();
            confirmDialog.setTitle("退出登陆会清除当前用户信息，确定退出？");
            confirmDialog.setOnDialogListener(new SubmitConfirmDialog.setOnDialogListener() {
                @Override
                public void onClickEnter() {
                    // Preferences and the in-memory user cache are both cleared before the login
                    // screen starts, so it finds no leftover user data.
                    SharedPreferencesUtil.clear(mContext);
                    CacheConfig.getInst().clearInfoCach();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // CLEAR_TASK with NEW_TASK drops every screen of the logged-in session, so
                    // Back from the login screen cannot return to them.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    finish();
                }
            });
        }

    }
}
