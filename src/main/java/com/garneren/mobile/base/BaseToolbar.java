/*
 * Provides a reusable top bar by inflating a toolbar layout into this LinearLayout. It binds the
 * title, the left and right text buttons, a right image button with a badge, a search box and a
 * spacer, and wires the back icon to finish the host activity. Every constructor casts the context
 * to AppCompatActivity straight away, so any other context throws ClassCastException during
 * construction. Only the two-argument constructor, used for XML inflation, reads custom
 * attributes. Screens then adjust the bar through the public setters, which change only the bound
 * views.
 */
package com.garneren.mobile.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garneren.mobile.R;

public class BaseToolbar extends LinearLayout {

    private Context mContext;
    private LinearLayout ll_toolbar_box;
    private TextView tb_titile;
    private TextView tb_left_tvbtn;
    private RelativeLayout ll_right_box;
    private TextView tb_right_tvbtn;
    private ImageView iv_right_ivbtn;
    private ImageView tv_right_number;
    private LinearLayout ll_search_box;
    private ImageView iv_search_icon;
    public EditText et_search;
    private ImageView iv_left;
    private AppCompatActivity mActivity;
    public RelativeLayout toolbar;
    private View v_space;

    public BaseToolbar(Context context) {
        super(context);
        this.mContext = context;
        this.mActivity = (AppCompatActivity) context;
        initView();
    }

    public BaseToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mActivity = (AppCompatActivity) context;
        initView();
        // In styleable ncv, index 0 is the title, 2 is the right button text and 3 is a background
        // resource for the right image button. -1 marks an absent resource, so the default
        // background stays. initView must run first because these calls use the views it binds.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ncv);
        try {
            tb_titile.setText(a.getString(0));
            tb_right_tvbtn.setText(a.getString(2));
            if (a.getResourceId(3, -1) != -1) {
                iv_right_ivbtn.setBackgroundResource(a.getResourceId(3, -1));
            }
        } finally {
            // The TypedArray is recycled in finally, so it is released even if a setter throws.
            a.recycle();
        }
    }

    public BaseToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mActivity = (AppCompatActivity) context;
        initView();
    }

    public BaseToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        this.mActivity = (AppCompatActivity) context;
        initView();
    }

    private void initView() {

        // attachToRoot true adds the layout's children under this view, so findViewById on this
        // view finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_base_toolbar, this, true);
        ll_toolbar_box = findViewById(R.id.ll_toolbar_box);
        tb_titile = findViewById(R.id.tb_titile);
        tb_left_tvbtn = findViewById(R.id.tb_left_tvbtn);
        ll_right_box = findViewById(R.id.ll_right_box);
        tb_right_tvbtn = findViewById(R.id.tb_right_tvbtn);
        iv_right_ivbtn = findViewById(R.id.iv_right_ivbtn);
        tv_right_number = findViewById(R.id.tv_right_number);
        ll_search_box = findViewById(R.id.ll_search_box);
        iv_search_icon = findViewById(R.id.iv_search_icon);
        et_search = findViewById(R.id.et_search);
        iv_left = findViewById(R.id.iv_left);
        v_space = findViewById(R.id.v_space);
        toolbar = findViewById(R.id.tb_toolbar);
        iv_left.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back_blcak));
        iv_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the back icon finishes the activity the toolbar was built with.
                mActivity.finish();
            }
        });
        // Raises the toolbar above its siblings in the parent's drawing order, so overlapping
        // content does not cover it.
        bringToFront();
    }

    public void setBackWhite() {
        iv_left.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back_whit));
    }

    /**
     * Takes a color resource id and resolves it. Pass a packed ARGB int to
     * setToolbarBackgroundColor instead, or a drawable id to setToolbarBackgroundRes.
     */
    public void setToolbarBackground(int backgroundColorId) {
        ll_toolbar_box.setBackgroundColor(ContextCompat.getColor(mContext, backgroundColorId));
    }

    public void setToolbarBackgroundColor(int colorint) {
        ll_toolbar_box.setBackgroundColor(colorint);
    }
    public void setToolbarBackgroundRes(int resource) {
        ll_toolbar_box.setBackground(ContextCompat.getDrawable(mContext, resource));
    }

    public void setToolbarTitle(String title) {
        tb_titile.setVisibility(VISIBLE);
        tb_titile.setText(title);
    }

    public void setToolbarTitleColor(int colorId) {
        tb_titile.setTextColor(ContextCompat.getColor(mContext, colorId));
    }

    public void setTitleArrow(int resourceId) {
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size before it is placed right of the title.
        Drawable drawable = getResources().getDrawable(resourceId);
        drawable.setBounds(
                0,
                0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tb_titile.setCompoundDrawables(null, null, drawable, null);
    }

    public void setTitleOnclick(View.OnClickListener onClickListener) {
        tb_titile.setVisibility(VISIBLE);
        tb_titile.setOnClickListener(onClickListener);
    }

    public void setBackButtonIcon(int resourceId) {
        iv_left.setImageDrawable(ContextCompat.getDrawable(mContext, resourceId));
    }

    public void hideBackButton() {
        iv_left.setVisibility(GONE);
    }

    public void setRightButtonText(String str) {
        tb_right_tvbtn.setText(str);
    }

    /**
     * A drawable of -1 means text only; any other id is drawn right of the text at its minimum
     * size. When -1 is passed, a drawable set earlier is kept.
     */
    public void setRightButtonText(String str, int drawable) {
        tb_right_tvbtn.setText(str);
        if (drawable != -1) {
            Drawable d = getResources().getDrawable(drawable);
            d.setBounds(
                    0,
                    0,
                    d.getMinimumWidth(),
                    d.getMinimumHeight());
            tb_right_tvbtn.setCompoundDrawables(null, null, d, null);
        }
    }

    public void setRightButtonColor(int colorId) {
        tb_right_tvbtn.setTextColor(ContextCompat.getColor(mContext, colorId));
    }

    /**
     * Null hides the button with INVISIBLE, which keeps its space in the layout and leaves the old
     * listener attached. Any other value shows the button and replaces the listener.
     */
    public void setRightButtonClickListener(View.OnClickListener onClickListener) {
        if (onClickListener == null) {
            tb_right_tvbtn.setVisibility(INVISIBLE);
        } else {
            tb_right_tvbtn.setVisibility(VISIBLE);
            tb_right_tvbtn.setOnClickListener(onClickListener);
        }
    }


    public void setLeftButtonText(String str) {
        tb_left_tvbtn.setText(str);
    }

    /**
     * The same -1 rule applies as for the right button, and the drawable also goes to the right of
     * this button's text.
     */
    public void setLeftButtonText(String str, int drawable) {
        tb_left_tvbtn.setText(str);
        if (drawable != -1) {
            Drawable d = getResources().getDrawable(drawable);
            d.setBounds(
                    0,
                    0,
                    d.getMinimumWidth(),
                    d.getMinimumHeight());
            tb_left_tvbtn.setCompoundDrawables(null, null, d, null);
        }
    }

    public void setLeftButtonColor(int colorId) {
        tb_left_tvbtn.setTextColor(ContextCompat.getColor(mContext, colorId));
    }

    public void setLeftButtonClickListener(View.OnClickListener onClickListener) {
        tb_left_tvbtn.setVisibility(VISIBLE);
        tb_left_tvbtn.setOnClickListener(onClickListener);
    }

    public void setRightImageButtonIcon(int resourceId) {
        iv_right_ivbtn.setVisibility(VISIBLE);
        iv_right_ivbtn.setImageResource(resourceId);
    }

    public void setRightImageButtonClickListener(View.OnClickListener onClickListener) {
        iv_right_ivbtn.setVisibility(VISIBLE);
        iv_right_ivbtn.setOnClickListener(onClickListener);
    }

    /**
     * Shows the badge for a non-empty number and hides it with INVISIBLE for null or empty,
     * keeping its space. hideRightNumber uses GONE, which drops the space as well.
     */
    public void setRightNumber(String number, int textColor, int backgroundColor) {
        if (!TextUtils.isEmpty(number)) {
            tv_right_number.setVisibility(VISIBLE);
        } else {
            tv_right_number.setVisibility(INVISIBLE);
        }
    }

    public void hideRightNumber() {
        tv_right_number.setVisibility(GONE);
    }

    public void showSearch() {
        ll_search_box.setVisibility(VISIBLE);
    }

    /**
     * Uses the value as the toolbar box's top padding, taking 30 off anything above 30: 50 becomes
     * 20, while 30 or less is used as is.
     */
    public void showSearch(int translucent) {
        if (translucent > 30) {
            translucent = translucent - 30;
        }
        ll_toolbar_box.setPadding(0, translucent, 0, 0);
        ll_search_box.setVisibility(VISIBLE);
    }

    /**
     * Raises anything below -30 to -30, so -45 gives a top padding of -30 and 10 stays 10. The
     * search box is shown either way.
     */
    public void showSearch(int translucent, int flag) {
        if (translucent < -30) {
            translucent = -30;
        }
        ll_toolbar_box.setPadding(0, translucent, 0, 0);
        ll_search_box.setVisibility(VISIBLE);
    }

    public void setSearch(int tran) {
        // tran is the alpha over white, from 0 (fully transparent) to 255 (opaque).
        ll_search_box.setBackgroundColor(Color.argb(tran, 255, 255, 255));
    }

    public void setSearchBoxBackgroundRes(int searchIconBackgroundRes, int searchBoxBackgroundRes) {
        // -1 for either argument keeps that view's current background.
        if (searchIconBackgroundRes != -1) {
            iv_search_icon.setBackground(ContextCompat.getDrawable(mContext, searchIconBackgroundRes));
        }
        if (searchBoxBackgroundRes != -1) {
            ll_search_box.setBackground(ContextCompat.getDrawable(mContext, searchBoxBackgroundRes));
        }
    }

    public void setSearchContent(String str) {
        et_search.setText(str);
    }

    public void setHintSearchContent(String str) {
        et_search.setHint(str);
    }

    /**
     * Reads the live text of et_search, which callers can also change directly because the field
     * is public.
     */
    public String getSearchContent() {
        return et_search.getText().toString();
    }

    public void setSpaceShow(boolean isshow) {
        // Uses GONE, not INVISIBLE, so hiding the spacer removes its height from the layout.
        v_space.setVisibility(isshow ? VISIBLE : GONE);
    }

}
