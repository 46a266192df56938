/*
 * Single-field editor for either the user's name or building, chosen by the "edituser" extra. The
 * toolbar's right button rejects empty input and otherwise sends a presenter update carrying only
 * the chosen field. On success() it returns the typed text under USER_NAME with RESULT_OK and
 * closes, which is what UserInfoActivity reads in onActivityResult.
 */
package com.garneren.mobile.app.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.AppConstant;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.main.bean.NoticeMainBean;
import com.garneren.mobile.app.user.bean.UserInfoBean;
import com.garneren.mobile.app.user.contract.MyContract;
import com.garneren.mobile.app.user.model.MyModel;
import com.garneren.mobile.app.user.presenter.MyPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.view.ClearEditTextView;

import java.util.List;

/**
 * 用户信息
 */
public class UserInfoEditActivity extends BaseActivity<MyPresenter, MyModel> implements MyContract.View {

    private BaseToolbar toolbar;
    private ClearEditTextView et_name;
    private TextView tv_hint;

    /**
     * 0 selects the name field; any other value shows the building labels.
     */
    private int edituser = 0;

    @Override
    public int getLayoutId() {
        // With no extras the field stays 0, so the screen opens in name mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            edituser = bundle.getInt("edituser");
        }

        return R.layout.activity_userinfo_edit;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        et_name = (ClearEditTextView) findViewById(R.id.et_name);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        tv_hint.setText(edituser == 0 ? "用户姓名" : "楼栋信息");
        et_name.setInputHint(edituser == 0 ? "用户姓名" : "1栋1单元1号");
    }

    @Override
    public void initEvents() {
        toolbar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only zero-length text is rejected; text made of spaces passes and is sent.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtils.show(mContext, "请输入名称", 1);
                } else {
                    // With edituser 0 only the first argument is set, with 1 only the third; the
                    // avatar argument is always null here.
                    mPresenter.update(edituser == 0 ? et_name.getText().toString() : null,
                            null,
                            edituser == 1 ? et_name.getText().toString() : null);
                }
            }
        });
    }

    @Override
    public void initObject() {
        // Wires mPresenter, which the right-button listener set up in initEvents depends on.
        setMVP();
    }

    @Override
    public void onClickEvent(View v) {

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
    public void noticeNumber(NoticeMainBean noticeMainBean) {

    }

    @Override
    public void success() {
        ToastUtils.show(mContext, "设置成功", 1);
        Intent data = new Intent();
        // The text is read again when success arrives, so the result holds whatever the field
        // contains at that moment.
        data.putExtra(AppConstant.USER_NAME, et_name.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void getUserInfo(UserInfoBean data) {

    }

    @Override
    public void getCollection(List<ArticleBean> data) {

    }

}
