/*
 * Extends Y_DividerItemDecoration so that a constructor fixes which of the four sides get an
 * offset, the same for every item.
 */
package com.garneren.mobile.utils;

import android.content.Context;
import android.support.annotation.ColorInt;

public class DivderItemDecoration extends Y_DividerItemDecoration {
    boolean left,right,top,bottom  ;
    public DivderItemDecoration(Context context, float lineWidthDp, @ColorInt int colorRGB,boolean left, boolean top, boolean right, boolean bottom) {
        super(context, lineWidthDp, colorRGB);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
    /**
     * 重写这个方法，自己设置是否有偏移（对应分割线宽）
     * @return {left, top, right, bottom}
     */
    @Override
    public boolean[] getItemSidesIsHaveOffsets(int itemPosition){
        // The item position is ignored, and a new array is built on each call.
        boolean[] isOffset = {left,top,right, bottom};
        return isOffset;
    }
}
