/*
 * Draws a 270-degree gauge: a translucent full track, then a white arc sized by currentNum clamped
 * to 0..100, with the raw number centred as text. setCurrentNumAnim runs a one-second
 * ValueAnimator toward the target, storing each step in currentNum. Each step calls invalidate so
 * onDraw repaints.
 */
package com.garneren.mobile.app.user.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 车辆评分圆环：按 0~100 画出分数所占的弧，中间显示分数；setCurrentNumAnim 以动画从当前分数走到新分数。
 */
public class RoundIndicatorView extends View {

    private static final int MAX_NUM = 100;
    /**
     * Android angles run clockwise from 3 o'clock, so starting at 135 and sweeping 270 ends at 45.
     * That leaves a 90-degree gap centred at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int currentNum = 0;

    public RoundIndicatorView(Context context) {
        this(context, null);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(10 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40 * density);
    }

    public void setCurrentNumAnim(int num) {
        // Starts from whatever currentNum holds now, so a second call continues from where the
        // first left the value.
        ValueAnimator animator = ValueAnimator.ofInt(currentNum, num);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentNum = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        // Subtracting the stroke width keeps the thick stroke, which is drawn centred on the
        // oval's edge, inside the view. For a 200x300 view at density 2: stroke 20, size 180, left
        // 10, top 60.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);

        arcPaint.setColor(0x55FFFFFF);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        arcPaint.setColor(Color.WHITE);
        int num = Math.max(0, Math.min(MAX_NUM, currentNum));
        // The sweep scales linearly: a score of 60 gives 270 * 60 / 100 = 162 degrees. Float
        // arithmetic keeps fractions, so 33 gives 89.1.
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * num / MAX_NUM, false, arcPaint);

        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // just enough to centre the glyphs vertically.
        float baseline = getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        // Prints currentNum unclamped, so 120 shows as 120 while the arc stays full.
        canvas.drawText(String.valueOf(currentNum), getWidth() / 2, baseline, textPaint);
    }
}
