/*
 * Header for the order detail page. Every constructor inflates the layout into this LinearLayout
 * and caches its text and image views. Only the title view is exposed, through getTitleView, so
 * callers change the header through that view.
 */
package com.garneren.mobile.app.orders.washOrder.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneren.mobile.R;

/**
 * 订单详情页面的Head
 */

public class OrderDetailHeadView extends LinearLayout {
    private TextView tv_order_id; //订单编号
    private TextView tv_order_cd;
    private TextView tv_list_num;
    private TextView tv_list_cd;
    private TextView tv_carid;
    private ImageView iv_jiaji;
    private ImageView iv_kuaixi;
    private TextView tv_title;

    public OrderDetailHeadView(Context context) {
        super(context);
        initView();
    }

    public OrderDetailHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrderDetailHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public OrderDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_order_detail_headview, this, true);
        // All lookups depend on the layout inflated just above; the cached references stay valid
        // for the life of this view.
        tv_order_id = (TextView) findViewById(R.id.tv_order_id);
        tv_order_cd = (TextView) findViewById(R.id.tv_order_cd);
        tv_list_num = (TextView) findViewById(R.id.tv_list_num);
        tv_list_cd = (TextView) findViewById(R.id.tv_list_cd);
        tv_carid = (TextView) findViewById(R.id.tv_carid);
        iv_jiaji = (ImageView) findViewById(R.id.iv_jiaji);
        iv_kuaixi = (ImageView) findViewById(R.id.iv_kuaixi);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The title carries an Integer tag of 1, which a caller holding the view from getTitleView
        // can read back with getTag().
        tv_title.setTag(1);

    }

    /**
     * Returns the same cached TextView on every call, so changes made by the caller show directly
     * in the header.
     */
    public TextView getTitleView() {
        return tv_title;
    }
}
