/*
 * Shows a prompt dialog that sends the user to GestureSetActivity, marked as coming from login,
 * and closes itself once that screen is launched. The views are built in the constructor, so the
 * dialog is ready before show is called.
 */
package com.garneren.mobile.app.user.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneren.mobile.R;
import com.garneren.mobile.app.user.activity.GestureSetActivity;

public class NeedGestureDialog extends Dialog {
    private Context mContext;

    public NeedGestureDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        initView();
    }

    public NeedGestureDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }


    private void initView() {
        // The view is inflated with no parent, and the LayoutParams passed to setContentView make
        // it span the dialog's width and wrap its height.
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_need_pay, null);
        setCanceledOnTouchOutside(true);
        setContentView(dialog, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView tv_content = findViewById(R.id.tv_content);
        // The layout's content text is replaced by a fixed prompt.
        tv_content.setText("为了您的安全，立即设置手势密码");

        LinearLayout btn_enter = findViewById(R.id.btn_enter);
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GestureSetActivity.class);
                intent.putExtra("from", GestureSetActivity.FROM_LOGIN);
                mContext.startActivity(intent);
                // The dialog is dismissed after the launch, so it is gone when the user comes
                // back.
                dismiss();
            }
        });
    }
}
