/*
 * Confirm dialog with a message and two buttons, built from dialog_commom in the dialog style.
 * Button labels can be changed through the chained setters before show, since onCreate reads them
 * when the view is first built; a null label keeps the layout's text. Each tap goes to the
 * OnCloseListener with confirm set by which button was pressed.
 */
package com.garneren.mobile.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garneren.mobile.R;

/**
 * 通用确认框：一段提示文字，取消/确定两个按钮，结果回调 onClick(dialog, confirm)
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private String content;
    private String positiveName;
    private String negativeName;
    private OnCloseListener listener;

    public CommomDialog(Context context, String content, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Taps outside do not close it, so the user has to choose a button.
        setCanceledOnTouchOutside(false);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        TextView btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        TextView btn_submit = (TextView) findViewById(R.id.btn_submit);
        tv_content.setText(content);
        if (positiveName != null) {
            btn_submit.setText(positiveName);
        }
        if (negativeName != null) {
            btn_cancel.setText(negativeName);
        }
        btn_cancel.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // confirm is true only for btn_submit; with a listener set, the dialog stays open
            // unless the listener calls dismiss.
            listener.onClick(this, v.getId() == R.id.btn_submit);
        } else {
            // With no listener, either button simply closes the dialog.
            dismiss();
        }
    }

    /**
     * Receives the dialog so the callback can dismiss it after acting on the choice.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
