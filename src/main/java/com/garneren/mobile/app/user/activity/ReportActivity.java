/*
 * Collects feedback text and sends it through the presenter. On submit, empty text is rejected
 * with a toast; otherwise the text goes to reportAdd with a fixed first argument of "1". When the
 * presenter reports success, the input is cleared and a confirmation dialog appears. Confirming
 * the dialog closes the screen.
 */
package com.garneren.mobile.app.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.washOrder.view.SubmitConfirmDialog;
import com.garneren.mobile.app.user.contract.ReportContract;
import com.garneren.mobile.app.user.model.ReportModel;
import com.garneren.mobile.app.user.presenter.ReportPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;

public class ReportActivity extends BaseActivity<ReportPresenter, ReportModel> implements ReportContract.View {

    private BaseToolbar toolbar;
    private EditText et_content;
    private Button btn_submit;


    /**
     * Holds the text from the most recent submit attempt.
     */
    private String content ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("意见反馈");

        et_content = (EditText) findViewById(R.id.et_content);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    public void initEvents() {
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v == btn_submit){
            content = et_content.getText().toString();
            // TextUtils.isEmpty checks only for zero length, so text made of spaces alone still
            // gets submitted.
            if (TextUtils.isEmpty(content)){
                ToastUtils.show(mContext, "请先填写内容!", Toast.LENGTH_LONG);
            }else {
                mPresenter.reportAdd("1", content);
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

    }

    @Override
    public void success() {
        // Clearing the field first means a later tap on submit cannot resend the same text.
        et_content.setText("");
        SubmitConfirmDialog mAlertDialog = new SubmitConfirmDialog(mContext);
        mAlertDialog.show();
        // The title is set after show(), on the dialog that is already showing.
        mAlertDialog.setTitle("感谢你的举报反馈，如有需要我们会尽快与你取得联系，请保持电话畅通!");
        mAlertDialog.setOnDialogListener(new SubmitConfirmDialog.setOnDialogListener() {
            @Override
            public void onClickEnter() {
                // Confirming the dialog is the only path here that closes the screen after a
                // successful submit.
                finish();
            }
        });

    }

}
