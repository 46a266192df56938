/*
 * A ViewPager whose touch interception can be turned off. While parent is false,
 * onInterceptTouchEvent always returns false, so the pager never takes a gesture away from its
 * child views.
 */
package com.garneren.mobile.app.community.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {
    private boolean parent=true;
    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parent){
            return super.onInterceptTouchEvent(ev);
        }else
         return  false;
    }
    public void setInterceptTouch(boolean parent){
        this.parent=parent;
    }
}
