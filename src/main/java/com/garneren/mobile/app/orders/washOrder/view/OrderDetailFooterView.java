/*
 * Footer for the order detail page that shows three money amounts. Every constructor inflates the
 * layout into this LinearLayout and caches the three text views, so bindData can be called right
 * after construction.
 */
package com.garneren.mobile.app.orders.washOrder.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.washOrder.bean.OrderInfoBean;

/**
 * 订单详情页面的尾部View
 */

public class OrderDetailFooterView extends LinearLayout {
    private TextView tv_wash_money;
    private TextView tv_wash_addmoney;
    private TextView tv_wash_quickmoney;

    public OrderDetailFooterView(Context context) {
        super(context);
        initView();
    }

    public OrderDetailFooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrderDetailFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public OrderDetailFooterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated children sit inside this view and the findViewById
        // calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_order_moneyview, this, true);
        tv_wash_money = (TextView) findViewById(R.id.tv_wash_money);
        tv_wash_addmoney = (TextView) findViewById(R.id.tv_wash_addmoney);
        tv_wash_quickmoney = (TextView) findViewById(R.id.tv_wash_quickmoney);
    }

    /**
     * bean must not be null. Only the first amount comes from the bean; for example, money 25
     * shows "￥ 25", while the other two always show "￥ 0".
     */
    public void bindData(OrderInfoBean bean) {
        tv_wash_money.setText("￥ " + bean.getMoney());
        tv_wash_addmoney.setText("￥ " + 0);
        tv_wash_quickmoney.setText("￥ " + 0);
    }

}
