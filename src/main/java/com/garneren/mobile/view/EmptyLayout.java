/*
 * Shows a full-size placeholder for the no-data and network-error states, or hides itself.
 * setErrorType picks the icon and text for a state code, and dismiss hides the whole view.
 */
package com.garneren.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garneren.mobile.R;

public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    public static final int HIDE_LAYOUT = 1;// 默认关闭标记
    public static final int NO_DATA = 2;// 无数据标记
    public static final int NETWORK_ERROR = 3;// 网路错误标记

    private Context context;
    private RelativeLayout error_layout;
    private ImageView error_iv;
    private TextView error_tv;

    public EmptyLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Set only by dismiss; setErrorType never records the state it shows.
     */
    private int mErrorState;

    private void init() {
        // Inflated without a parent, so the layout file's root layout params are dropped; explicit
        // MATCH_PARENT params are set before addView.
        View v = LayoutInflater.from(context).inflate(
                R.layout.layout_error, null);
        error_layout = (RelativeLayout) v.findViewById(R.id.error_layout);
        error_iv = (ImageView) v.findViewById(R.id.error_iv);
        error_tv = (TextView) v.findViewById(R.id.error_tv);
        // Color 0 is fully transparent, so content behind this view shows through.
        setBackgroundColor(0);
        v.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(v);
    }

    @Override
    public void onClick(View v) {
    }

    public void dismiss() {
        mErrorState = HIDE_LAYOUT;
        setVisibility(View.GONE);
    }


    public void setErrorType(int i) {
        // Every call makes this view visible, even with HIDE_LAYOUT, which only hides the inner
        // error layout and leaves an empty visible container. Codes other than the three constants
        // change only visibility and keep the previous icon and text.
        setVisibility(View.VISIBLE);
        error_tv.setVisibility(View.VISIBLE);
        switch (i) {
            case HIDE_LAYOUT:
                error_layout.setVisibility(View.GONE);
                break;
            case NO_DATA:
                error_layout.setVisibility(View.VISIBLE);
                error_iv.setImageResource(R.mipmap.wushuju);
                error_tv.setText("暂无数据");
                break;
            case NETWORK_ERROR:
                error_iv.setImageResource(R.mipmap.wuwangluo_sy);
                error_layout.setVisibility(View.VISIBLE);
                error_tv.setText("网络访问错误，请检查网络");
                break;
        }
    }

}
