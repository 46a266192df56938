/*
 * Draws dividers around RecyclerView rows: getItemOffsets reserves lineWidth pixels on each side
 * that getItemSidesIsHaveOffsets marks, and onDraw fills exactly those strips with mPaint. Both
 * ask the same method for each adapter position, so a subclass that overrides it keeps spacing and
 * drawing in step. By default only the bottom edge gets a line.
 */
package com.garneren.mobile.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：每个条目四边是否留线由 getItemSidesIsHaveOffsets 决定 (子类重写)，线宽 dp、颜色可设
 */
public class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int lineWidth;

    public Y_DividerItemDecoration(Context context, float lineWidthDp, @ColorInt int colorRGB) {
        // dp to px rounded to the nearest pixel: 0.5 dp at density 1.5 gives 0.75 + 0.5 = 1.25,
        // truncated to 1.
        lineWidth = (int) (lineWidthDp * context.getResources().getDisplayMetrics().density + 0.5f);
        // A positive width that rounds to 0 (0.2 dp at density 1) is raised to 1 so the line stays
        // visible; 0 dp stays 0.
        if (lineWidth < 1 && lineWidthDp > 0) {
            lineWidth = 1;
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(colorRGB);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @return {left, top, right, bottom} 各边是否有分割线
     */
    public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
        return new boolean[]{false, false, false, true};
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition can return -1 for a view being removed; the default side method
        // ignores the position, but an override must cope with -1.
        boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(view));
        outRect.set(sides[0] ? lineWidth : 0, sides[1] ? lineWidth : 0,
                sides[2] ? lineWidth : 0, sides[3] ? lineWidth : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(child));
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bounds include the child's margins, so each line is drawn just outside them, in
            // the strip that getItemOffsets reserved.
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // Each strip runs lineWidth past both corners, so lines on neighbouring sides overlap
            // at the corners instead of leaving gaps.
            if (sides[0]) c.drawRect(left - lineWidth, top - lineWidth, left, bottom + lineWidth, mPaint);
            if (sides[1]) c.drawRect(left - lineWidth, top - lineWidth, right + lineWidth, top, mPaint);
            if (sides[2]) c.drawRect(right, top - lineWidth, right + lineWidth, bottom + lineWidth, mPaint);
            if (sides[3]) c.drawRect(left - lineWidth, bottom, right + lineWidth, bottom + lineWidth, mPaint);
        }
    }
}
