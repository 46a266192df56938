/*
 * Shows a single arrow image whose background switches between a normal and a selected drawable
 * resource when its selected state is set.
 */
package com.garneren.mobile.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garneren.mobile.R;

public class ArrowIconView extends LinearLayout {
    private ImageView iv_arrow;
    private Context mContext;
    /**
     * Resource ids for the unselected and selected backgrounds; only the three-argument
     * constructor sets them, so in the other constructors both stay 0.
     */
    private int nor;
    private int cli;

    public ArrowIconView(Context context,int IconNor,int IconCli) {
        super(context);
        // initView runs before nor and cli are assigned, so its initial background call uses 0,
        // and the icons first appear on the first setSelected call.
        initView();
        this.mContext=context;
        nor=IconNor;
        cli=IconCli;
    }

    public ArrowIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ArrowIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ArrowIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    // 控件初始化
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_arrow_iconview, this, true);
        // 找到相关view
         iv_arrow=(ImageView)findViewById(R.id.iv_arrow);
        iv_arrow.setBackgroundResource(nor);
    }
    /**
     * Does not call super, so isSelected and the view's drawable state stay unchanged; only the
     * background resource is swapped.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected){
            iv_arrow.setBackgroundResource(cli);
        }else {
            iv_arrow.setBackgroundResource(nor);
        }

    }
}
