/*
 * Draws a three-step order progress bar (pickup, wash or beauty, done) by toggling the selected
 * state of three labels and colouring two connector lines as a status number rises. The two
 * setState overloads use different bounds: the int form splits at 0–5, 6–8 and 9 and up, and the
 * bean form at 0–5, exactly 6, and above 6, also setting labels by order type. A negative status
 * matches no branch and changes nothing. Lines are only coloured and never reset, so showing a
 * lower status on a reused view leaves earlier lines coloured.
 */
package com.garneren.mobile.app.orders.washOrder.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.CurOrderBean;

/**
 * 订单进度视图：取车、洗车/美容、完毕三个阶段
 */
public class OrderState1 extends LinearLayout {

    private TextView tv_getcar;
    private TextView tv_washcar;
    private TextView tv_washcom;
    private View line_0;
    private View line_1;

    public OrderState1(Context context) {
        super(context);
        initView();
    }

    public OrderState1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrderState1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public OrderState1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_order_state1view, this, true);
        tv_getcar = (TextView) findViewById(R.id.tv_getcar);
        tv_washcar = (TextView) findViewById(R.id.tv_washcar);
        tv_washcom = (TextView) findViewById(R.id.tv_washcom);
        line_0 = findViewById(R.id.line_0);
        line_1 = findViewById(R.id.line_1);

    }

    /**
     * Example: state 7 selects the first two labels and colours line_0; state 9 or more selects
     * all three and colours both lines.
     */
    public void setState(int state) {
        if (state >= 0 && state < 6) {
            tv_getcar.setSelected(true);
            tv_washcar.setSelected(false);
            tv_washcom.setSelected(false);
        } else if (state >= 6 && state < 9) {
            tv_getcar.setSelected(true);
            tv_washcar.setSelected(true);
            tv_washcom.setSelected(false);
            // Resources.getColor(int) resolves the colour resource; line_1 keeps its layout colour
            // until the last step.
            line_0.setBackgroundColor(getResources().getColor(R.color.c4caaff));

        } else if (state >= 9) {
            tv_getcar.setSelected(true);
            tv_washcar.setSelected(true);
            tv_washcom.setSelected(true);
            line_0.setBackgroundColor(getResources().getColor(R.color.c4caaff));
            line_1.setBackgroundColor(getResources().getColor(R.color.c4caaff));
        }
    }


    /**
     * bean must not be null. An ordertype of 1 gives the car-wash labels, and any other value
     * gives the beauty labels. Example: status 7 with ordertype 2 selects all three labels and
     * shows "美容中" and "美容完毕".
     */
    public void setState(CurOrderBean bean) {
        int state = bean.getStatus();
        if (state >= 0 && state < 6) {
            tv_getcar.setSelected(true);
            tv_washcar.setSelected(false);
            tv_washcom.setSelected(false);
            tv_washcar.setText(bean.getOrdertype() == 1 ? "洗车中" : "美容中");
            tv_washcom.setText(bean.getOrdertype() == 1 ? "洗车完毕" : "美容完毕");
        } else if (state == 6) {
            tv_getcar.setSelected(true);
            tv_washcar.setSelected(true);
            tv_washcom.setSelected(false);
            line_0.setBackgroundColor(getResources().getColor(R.color.c4caaff));
            tv_washcar.setText(bean.getOrdertype() == 1 ? "洗车中" : "美容中");
            tv_washcom.setText(bean.getOrdertype() == 1 ? "洗车完毕" : "美容完毕");

        } else if (state > 6) {
            tv_getcar.setSelected(true);
            tv_washcar.setSelected(true);
            tv_washcom.setSelected(true);
            line_0.setBackgroundColor(getResources().getColor(R.color.c4caaff));
            line_1.setBackgroundColor(getResources().getColor(R.color.c4caaff));
            tv_washcar.setText(bean.getOrdertype() == 1 ? "洗车中" : "美容中");
            tv_washcom.setText(bean.getOrdertype() == 1 ? "洗车完毕" : "美容完毕");
        }
    }
}
