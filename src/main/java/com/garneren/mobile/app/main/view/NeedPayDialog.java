/*
 * Two-button confirmation dialog whose text bindData chooses: one message for payment and one for
 * adding a car. The content view is built in onCreate, which Dialog runs when the dialog is first
 * shown, so bindData must be called after show(). The enter button calls the registered listener
 * and then dismisses; cancel or a touch outside only dismisses.
 */
package com.garneren.mobile.app.main.view;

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
 * Title:NeedPayDialog
 */

public class NeedPayDialog extends Dialog {
    private TextView tv_content;
    private LinearLayout btn_cancel;
    private LinearLayout btn_enter;
    private Context mContext;
    private setOnDialogListener setOnDialogListener;
    private TextView tv_enter_txt;

    public NeedPayDialog(@NonNull Context context) {
        // Uses the app's dialog style for the window.
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_need_pay, null);
        setCanceledOnTouchOutside(true);
        // Width matches the window and height wraps the content.
        setContentView(dialog, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        btn_cancel = (LinearLayout) dialog.findViewById(R.id.btn_cancel);
        btn_enter = (LinearLayout) dialog.findViewById(R.id.btn_enter);
        tv_enter_txt = (TextView) dialog.findViewById(R.id.tv_enter_txt);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener, if one is set, runs before the dialog is dismissed.
                if (setOnDialogListener != null) {
                    setOnDialogListener.onClickEnter();
                }
                dismiss();
            }
        });
    }

    public static int STATE_PAY = 0;
    public static int STATE_CAR = 1;

    public void bindData(int state) {
        // Any state other than STATE_PAY, not only STATE_CAR, shows the add-car text and button
        // label.
        if (state == STATE_PAY) {
            tv_content.setText(mContext.getString(R.string.need_pay));
            tv_enter_txt.setText("立即进入");

        } else {
            tv_content.setText(mContext.getString(R.string.need_add_car));
            tv_enter_txt.setText("立即添加");

        }
    }


    public interface setOnDialogListener {
        void onClickEnter();
    }

    public void setOnDialogListener(NeedPayDialog.setOnDialogListener setOnDialogListener) {
        this.setOnDialogListener = setOnDialogListener;
    }
}
