/*
 * Confirmation dialog with a message and cancel and confirm buttons. Its views are built in
 * onCreate, not in the constructor, so they exist only after the dialog is first shown. Confirm
 * calls the registered listener and then dismisses; cancel or a touch outside only dismisses.
 */
package com.garneren.mobile.app.orders.washOrder.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneren.mobile.R;

/**
 * 提交确认对话框
 */

public class SubmitConfirmDialog extends Dialog {

    private TextView tv_content;
    private LinearLayout btn_cancel;
    private TextView tv_enter_txt;
    private LinearLayout btn_enter;

    private Context mContext;
    private setOnDialogListener setOnDialogListener;


    public SubmitConfirmDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;


    }


    /**
     * Dialog calls onCreate on the first show(), so view setup waits until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View dialog_submit = LayoutInflater.from(mContext).inflate(R.layout.dialog_submit_confirm, null);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(dialog_submit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_content = (TextView) findViewById(R.id.tv_content);
        btn_cancel = (LinearLayout) findViewById(R.id.btn_cancel);
        tv_enter_txt = (TextView) findViewById(R.id.tv_enter_txt);
        btn_enter = (LinearLayout) findViewById(R.id.btn_enter);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog as showing; with
                // no listener, confirm just closes the dialog.
                if (setOnDialogListener != null) {
                    setOnDialogListener.onClickEnter();
                }
                dismiss();
            }
        });

    }

    /**
     * Sets the message text, not the window title. Before the first show() tv_content is still
     * null and the text is dropped, so call this after show().
     */
    public void setTitle(String title) {
        if (tv_content != null) {
            tv_content.setText(title);
        }
    }

    /**
     * Can be set before or after showing, since the confirm click reads the field when it fires.
     */
    public void setOnDialogListener(setOnDialogListener setOnDialogListener) {
        this.setOnDialogListener = setOnDialogListener;
    }

    public interface setOnDialogListener {
        void onClickEnter();
    }
}
