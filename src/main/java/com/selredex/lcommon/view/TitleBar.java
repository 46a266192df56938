/*
 * A reusable title bar that inflates its own layout and exposes setters for the title (text or
 * image), the left and right buttons with their icons, the left and right text labels, and the
 * number badges. Every constructor runs initView, so all child views are bound before any setter
 * is called. Some setters also make their element visible: setTitle, setRightTv, setLeftTv and the
 * left and right button listener setters. The badge text, color and background setters leave
 * visibility untouched.
 */
package com.selredex.lcommon.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selredex.lcommon.R;

public class TitleBar extends LinearLayout{
    private Context mContext;
    private TextView tv_title,tv_right,tv_left,tv_right_number,tv_left_number;
    private RelativeLayout btn_left,btn_right,rl_bar;
    private ImageView iv_left,iv_right,title_image;
    private View title_line;

    public TitleBar(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    private void initView(){
       // Inflates with this as the parent, so the layout's views become children of the bar and
       // can be found with findViewById below.
       LayoutInflater.from(mContext).inflate(R.layout.title_bar,this);
       tv_title = (TextView) findViewById(R.id.title_name);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right_number = (TextView) findViewById(R.id.tv_right_number);
        title_image = (ImageView) findViewById(R.id.title_image);
        tv_left_number = (TextView) findViewById(R.id.tv_left_number);
        btn_left = (RelativeLayout) findViewById(R.id.btn_left);
        btn_right = (RelativeLayout) findViewById(R.id.btn_right);
        rl_bar = (RelativeLayout) findViewById(R.id.rl_bar);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        title_line = findViewById(R.id.title_line);
    }

    public void setLeftButtonImage(@DrawableRes int id){
        iv_left.setBackgroundResource(id);
    }

    public void setLeftButtonLstener(OnClickListener l){
        btn_left.setOnClickListener(l);
        // Setting a listener also shows the button, so callers need no separate show call.
        btn_left.setVisibility(View.VISIBLE);
    }

    public void setTitleLineHide(){
        title_line.setVisibility(View.GONE);
    }

    public void setTitleLineShow(){
        title_line.setVisibility(View.VISIBLE);
    }

    public void setTitle(String s){
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(s);
    }
    public void setTitle(int resId){
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(resId);
    }

    public void setTitleBackground(int resId){
        // Swaps the title text for an image. setTitle shows the text again but leaves the image
        // visible.
        tv_title.setVisibility(View.GONE);
        title_image.setVisibility(View.VISIBLE);
        title_image.setBackgroundResource(resId);
    }

    public void setTitleColor(int colorId){
        // Takes a color resource ID and resolves it. setRightTvColor and setLeftNumberTextColor
        // differ: they pass their argument straight to setTextColor as a color value.
        tv_title.setTextColor(getResources().getColor(colorId));
    }

    public View getTitleView(){
        return tv_title;
    }

    public void setRightTv(String str){
        tv_right.setText(str);
        tv_right.setVisibility(View.VISIBLE);
    }

    public TextView getRightTv(){
        return tv_right;
    }

    public void setRightTvBackgroud(int resId){
        tv_right.setBackgroundResource(resId);
    }
    public void setRightTvOnClickListener(OnClickListener l){
        tv_right.setOnClickListener(l);
    }

    public void setRightTvColor(int colorId){
        tv_right.setTextColor(colorId);
    }

    public void setTitleOnClickListener(OnClickListener l){
        tv_title.setOnClickListener(l);
    }
    /**
     * 标题设置小箭头
     */
    public  void setTitleTvDrawable(int resID){
        Drawable mDrawable = getResources().getDrawable(resID);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first. The icon goes to the right of the title.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),mDrawable.getMinimumHeight());
        tv_title.setCompoundDrawables(null, null, mDrawable, null);
    }
    /**
     * 标题加粗
     */
    public   void setBoldTitle(){
        TextPaint tp = tv_title.getPaint();
        // Fake bold is applied to the title's paint, so it affects the current title and any text
        // set later.
        tp.setFakeBoldText(true);

    }

    public void setRightButtonListener(OnClickListener l){
        btn_right.setOnClickListener(l);
        btn_right.setVisibility(VISIBLE);
    }

    public void setRightButtonImage(@DrawableRes int id){
        // Shows the icon but not its container. The icon appears only if btn_right is visible,
        // e.g. after setRightButtonListener or setRightButtonShow.
        iv_right.setVisibility(VISIBLE);
        iv_right.setBackgroundResource(id);
    }

    public ImageView getIv_right() {
        return iv_right;
    }

    /**
     * Despite the parameter name, the value is used as a resource ID on the inner bar layout, not
     * on this view. This overloads View.setBackground with an int.
     */
    public void setBackground(int color){
        rl_bar.setBackgroundResource(color);
    }

    public void setLeftNumberText(String str){
        tv_left_number.setText(str);
    }
    public void setLeftNumberTextColor(int colorId){
        tv_left_number.setTextColor(colorId);
    }

    public void setLeftNubmerBackground(int id){
        tv_left_number.setBackgroundResource(id);
    }
    public void setLeftNumberGone(){
        // Always hides, whether or not the badge is shown at the moment.
        tv_left_number.setVisibility(View.GONE);
    }
    
    public void setRightNumberText(String str){
        tv_right_number.setText(str);
    }
    public void setRightNumberTextColor(int colorId){
        tv_right_number.setTextColor(colorId);
    }

    public void setRightNubmerBackground(int id){
        tv_right_number.setBackgroundResource(id);
    }

    public TextView getTv_right_number() {
        return tv_right_number;
    }

    public void setRightNumberGone(){
        tv_right_number.setVisibility(View.GONE);
    }

    public void setLeftButtonGone(){
        // Hides like setLeftNumberGone, whatever the ancestor visibility.
        btn_left.setVisibility(View.GONE);
    }

    public void setRightButtonGone(){
        // Uses INVISIBLE, so the right button keeps its space, while setLeftButtonGone uses GONE
        // and frees it.
        btn_right.setVisibility(View.INVISIBLE);
    }
    public void setRightButtonShow(){
        btn_right.setVisibility(View.VISIBLE);
    }

    public void setRightTvIsShow(boolean isShow){
        if (!isShow){
            tv_right.setVisibility(View.GONE);
        }else {
            tv_right.setVisibility(View.VISIBLE);
        }
    }
    
    public void setHideLeftIv(){
        // Only the icon is hidden; btn_left keeps its visibility and click listener.
        iv_left.setVisibility(GONE);
    }

    public void setLeftTv(String str){
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setText(str);
    }

}
