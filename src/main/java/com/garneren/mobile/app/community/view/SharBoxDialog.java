/*
 * Bottom share sheet that offers three share targets and a cancel button. The constructor inflates
 * the layout and pins the window to the bottom at full width. It also sets the animation and lets
 * an outside touch cancel the sheet, then makes this dialog the click handler for all four
 * buttons. onClick maps the tapped button to the matching ShareItemClickListener method and then
 * dismisses the dialog.
 */
package com.garneren.mobile.app.community.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneren.mobile.R;

/**
 * 分享选框
 */
public class SharBoxDialog extends Dialog implements View.OnClickListener {
    /**
     * Public and also settable through setShareItemClickListener; onClick acts only while it is
     * non-null.
     */
    public ShareItemClickListener shareItemClickListener;
    private Activity mActivity;

    private TextView mBtnShareWechat;
    private TextView mBtnShareQq;
    private TextView mBtnShareWeibo;
    private Button mBtnCancel;

    public SharBoxDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) context;
        View content = LayoutInflater.from(mActivity).inflate(R.layout.layout_shar_box_dialog, null);
        setContentView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        //弹出时动画
        window.setWindowAnimations(R.style.share_dialog);
        setCanceledOnTouchOutside(true);
        initView(content);
    }

    private void initView(View rootView) {
        mBtnShareWechat = rootView.findViewById(R.id.btn_share_wechat);
        mBtnShareQq =  rootView.findViewById(R.id.btn_share_qq);
        mBtnShareWeibo =  rootView.findViewById(R.id.btn_share_weibo);
        mBtnCancel =  rootView.findViewById(R.id.btn_cancel);

        mBtnShareWechat.setOnClickListener(this);
        mBtnShareQq.setOnClickListener(this);
        mBtnShareWeibo.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (shareItemClickListener!=null){
            // The cancel button matches no case, so for it only the dismiss call below runs.
            switch (v.getId()){
                case R.id.btn_share_wechat:
                    shareItemClickListener.weChat(v);
                    break;
                case R.id.btn_share_qq:
                    shareItemClickListener.qq(v);
                    break;
                case R.id.btn_share_weibo:
                    shareItemClickListener.weiBo(v);
                    break;
            }
            // Runs for each of the four buttons, after the chosen share callback has returned.
            dismiss();
        }
    }

    public void setShareItemClickListener(ShareItemClickListener shareItemClickListener) {
        this.shareItemClickListener = shareItemClickListener;
    }

    public interface ShareItemClickListener{
        void weChat(View v);
        void qq(View v);
        void weiBo(View v);
    }
}
