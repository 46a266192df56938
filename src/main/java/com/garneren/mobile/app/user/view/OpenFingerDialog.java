/*
 * Shows a two-button prompt: the confirm button reports to an optional listener and the cancel
 * button only closes the dialog. Its views are created in onCreate, so they exist only once the
 * dialog is first shown. The listener may be set at any time before the tap.
 */
package com.garneren.mobile.app.user.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garneren.mobile.R;

public class OpenFingerDialog extends Dialog {
    private Context mContext;

    public OpenFingerDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_open_finger, null);
        setCanceledOnTouchOutside(true);
        setContentView(dialog, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The buttons are looked up on the inflated view, which works because they are its
        // descendants.
        LinearLayout tv_cancel = (LinearLayout) dialog.findViewById(R.id.btn_cancel);
        LinearLayout tv_enter = (LinearLayout) dialog.findViewById(R.id.btn_enter);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, and without a listener the confirm button
                // still closes the dialog.
                if (setOnDialogListener != null) {
                    setOnDialogListener.onClickEnter();
                }
                dismiss();
            }
        });
    }

    private setOnDialogListener setOnDialogListener;

    public interface setOnDialogListener {
        void onClickEnter();
    }

    public void setOnDialogListener(OpenFingerDialog.setOnDialogListener setOnDialogListener) {
        this.setOnDialogListener = setOnDialogListener;
    }
}
