/*
 * Bottom-anchored payment sheet that shows an amount and an optional red-packet discount, lets the
 * user pick one of two payment methods, and reports choices to a single registered listener. The
 * constructor inflates the layout and wires the views through initView, and setData fills the text
 * afterwards. onClick keeps the chosen method in type and the matching icon selection in step. Any
 * dismissal, the close button included, ends in the listener's cancleClick when a listener is set.
 */
package com.garneren.mobile.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneren.mobile.R;

public class PayDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private Double money = 0.0;
    private int type = 0;// 0 微信支付  1 支付宝支付

    private ImageView btn_close;// 关闭按钮
    private LinearLayout btn_wechat_pay, btn_ali_pay, btn_redpackets;
    private TextView tv_money, tv_redpackets;
    private ImageView iv_wechat, iv_ali;
    private Button btn_pay;

    /**
     * Single callback target, null until the method named like the interface is called; onClick
     * calls it directly for the red-packet and pay taps, so it must be registered before those
     * controls can be used.
     */
    private onPayDilaogClickLisenter onPayDilaogClickLisenter;

    /**
     * Callbacks for dismissal, for pay with the chosen method code (0 or 1, as held in type), and
     * for a tap on the red-packet row.
     */
    public interface onPayDilaogClickLisenter{
        void cancleClick();
        void payClick(int device);
        void redpacketsClick();
    }

    /**
     * Order matters: the content view is set first, then window gravity, animation and
     * outside-touch cancel, and initView last, because it looks the close button up through the
     * dialog, which only works once the content view is in place.
     */
    public PayDialog(@NonNull Context context) {
        super(context, R.style.dialog);

        mContext = context;

        // 获取布局
        View view = LayoutInflater.from(context).inflate(R.layout.pay_dialog, null);
        // 设置内容宽度占满，高度自适应
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // 获取所在窗口属性
        Window window = getWindow();

        // dialog显示在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        // 获取窗口属性
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowAttributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置窗口动画
        window.setWindowAnimations(R.style.share_dialog);
        // 设置触摸对话框以外的地方取消对话框
        setCanceledOnTouchOutside(true);

        // 实例化控件
        initView(view);
    }

    /**
     * Binds the controls and routes all five clickable ones to this dialog's onClick. The close
     * button is found via the dialog and the rest via the inflated view; both lookups need
     * setContentView to have run.
     */
    private void initView(View view) {
        btn_close = findViewById(R.id.btn_close);
        btn_wechat_pay = view.findViewById(R.id.btn_wechat_pay);
        btn_ali_pay = view.findViewById(R.id.btn_ali_pay);
        btn_redpackets = view.findViewById(R.id.btn_redpackets);
        tv_money = view.findViewById(R.id.tv_money);
        tv_redpackets = view.findViewById(R.id.tv_redpackets);
        iv_wechat = view.findViewById(R.id.iv_wechat);
        iv_ali = view.findViewById(R.id.iv_ali);
        btn_pay = view.findViewById(R.id.btn_pay);

        btn_close.setOnClickListener(this);
        btn_wechat_pay.setOnClickListener(this);
        btn_ali_pay.setOnClickListener(this);
        btn_redpackets.setOnClickListener(this);
        btn_pay.setOnClickListener(this);

        // Starts with the WeChat icon selected so the visual state matches the initial type of 0.
        iv_wechat.setSelected(true);

        // Every dismissal passes through here, whether from the close button, a touch outside or
        // the back key, so cancleClick fires for each of them when a listener is set.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onPayDilaogClickLisenter!=null){
                    onPayDilaogClickLisenter.cancleClick();
                }
            }
        });

    }

    /**
     * Call after construction, since the views are bound by then. A null delete shows the
     * pick-a-red-packet prompt; any other value is shown as a discount, e.g. "5" gives "-￥ 5". The
     * value "-1" also hides the whole red-packet row, after its text has already been set.
     */
    public void setData(String money, String delete){
        tv_money.setText("￥ "+ money);
        if (delete == null){
            tv_redpackets.setText("选择红包");
        }else {
            tv_redpackets.setText("-￥ "+delete);
            if ("-1".equals(delete)){
                btn_redpackets.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // This check stands apart from the chain below, but because each view is a distinct
        // object, at most one branch matches a tap.
        if (view == btn_close){
            dismiss();
        }
        // Choosing a method only changes type and the icons; nothing is reported until pay is
        // tapped. For example, after tapping the Alipay row, pay calls payClick(1).
        if (view == btn_wechat_pay){
            iv_wechat.setSelected(true);
            iv_ali.setSelected(false);
            type = 0;
        }else if (view == btn_ali_pay){
            iv_wechat.setSelected(false);
            iv_ali.setSelected(true);
            type = 1;
        }else if(view == btn_redpackets){
            onPayDilaogClickLisenter.redpacketsClick();
        }else if (view == btn_pay){
            // 支付按钮
            onPayDilaogClickLisenter.payClick(type);
        }
    }

    public void onPayDilaogClickLisenter(PayDialog.onPayDilaogClickLisenter onPayDilaogClickLisenter){
        this.onPayDilaogClickLisenter = onPayDilaogClickLisenter;
    }
}
