// Stand-in for PatternLockView 1.0.0 (com.andrognito.patternlockview.PatternLockView), written from this app's calls.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 手势锁：手指连点，记录连上的点并通知监听器（开始 / 进度 / 完成 / 清除）。
 */
public class PatternLockView extends View {
    /**
     * The grid is fixed at three by three here, whereas the library reads its dot count from an
     * XML attribute.
     */
    private static final int SIZE = 3;
    private static final int SELECTED_COLOR = Color.parseColor("#4CAAFF");

    private final List<PatternLockViewListener> mListeners = new ArrayList<>();
    private final List<Dot> mPattern = new ArrayList<>();
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDrawing;

    public PatternLockView(Context context) {
        this(context, null);
    }

    /**
     * Only base View attributes apply in this stub. The library also reads its own attributes for
     * state colors, dot sizes and path width, which are ignored here, leaving colors fixed unless
     * setNormalStateColor is called.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotPaint.setColor(Color.BLACK);
        mLinePaint.setColor(SELECTED_COLOR);
        mLinePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /** 一个点：编号 = 行 * 3 + 列。 */
    public static class Dot {
        /**
         * This Dot carries only an id, whereas the library's Dot also gives getRow and getColumn
         * and is obtained through Dot.of.
         */
        private final int mId;

        private Dot(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        mListeners.add(listener);
    }

    public void setNormalStateColor(int color) {
        mDotPaint.setColor(color);
        invalidate();
    }

    public void clearPattern() {
        mPattern.clear();
        mDrawing = false;
        invalidate();
        for (PatternLockViewListener listener : new ArrayList<>(mListeners)) {
            listener.onCleared();
        }
    }

    private void notifyStarted() {
        mDrawing = true;
        for (PatternLockViewListener listener : new ArrayList<>(mListeners)) {
            listener.onStarted();
        }
    }

    private void addDot(Dot dot) {
        mPattern.add(dot);
        invalidate();
        for (PatternLockViewListener listener : new ArrayList<>(mListeners)) {
            listener.onProgress(new ArrayList<>(mPattern));
        }
    }

    private void notifyComplete() {
        mDrawing = false;
        List<Dot> pattern = new ArrayList<>(mPattern);
        for (PatternLockViewListener listener : new ArrayList<>(mListeners)) {
            listener.onComplete(pattern);
        }
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / (float) SIZE;
    }

    /** 九宫格居中：左上角偏移。 */
    private float left() {
        return (getWidth() - cellSize() * SIZE) / 2;
    }

    private float top() {
        return (getHeight() - cellSize() * SIZE) / 2;
    }

    private float centerX(int id) {
        return left() + (id % SIZE + 0.5f) * cellSize();
    }

    private float centerY(int id) {
        return top() + (id / SIZE + 0.5f) * cellSize();
    }

    /** 手指下的点编号，没有则 -1。 */
    private int dotAt(float x, float y) {
        float cell = cellSize();
        if (cell <= 0) {
            return -1;
        }
        int col = (int) Math.floor((x - left()) / cell);
        int row = (int) Math.floor((y - top()) / cell);
        if (col < 0 || col >= SIZE || row < 0 || row >= SIZE) {
            return -1;
        }
        int id = row * SIZE + col;
        float dx = x - centerX(id);
        float dy = y - centerY(id);
        return dx * dx + dy * dy <= cell * cell * 0.35f * 0.35f ? id : -1;
    }

    private boolean isSelected(int id) {
        for (Dot dot : mPattern) {
            if (dot.getId() == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int id = dotAt(event.getX(), event.getY());
                if (id >= 0 && !isSelected(id)) {
                    if (!mDrawing) {
                        mPattern.clear();
                        notifyStarted();
                    }
                    addDot(new Dot(id));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDrawing) {
                    notifyComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDrawing) {
                    clearPattern();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (int) (240 * getResources().getDisplayMetrics().density);
        int w = resolveSize(side, widthMeasureSpec);
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : resolveSize(w, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellSize();
        for (int i = 1; i < mPattern.size(); i++) {
            int a = mPattern.get(i - 1).getId();
            int b = mPattern.get(i).getId();
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), mLinePaint);
        }
        for (int id = 0; id < SIZE * SIZE; id++) {
            boolean selected = isSelected(id);
            canvas.drawCircle(centerX(id), centerY(id), cell * (selected ? 0.15f : 0.08f), selected ? mLinePaint : mDotPaint);
        }
    }
}
