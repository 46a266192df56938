/*
 * Draws a five-slice prize wheel on a TextureView and reports which slice comes to rest under the
 * top of the wheel. draw() paints one frame and is called from layout, from the label setters and
 * from a background loop started by startRotateDraw. Each frame paints the slices from mStartAngle
 * and then adds mSpeed to that angle, so mSpeed is degrees per frame. luckyStart sets a constant
 * speed chosen for the requested slice and arms a timer that later calls luckyEnd. luckyEnd resets
 * the angle to 0 and makes each later frame lower the speed by 1; when the speed drops below zero,
 * the stop listener receives the slice index.
 */
package com.garneren.mobile.app.shopping.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.TextureView;

import com.selredex.lcommon.utils.LogUtil;
import com.garneren.mobile.R;
import com.garneren.mobile.app.shopping.bean.PrizeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LuckyLotteryView extends TextureView implements Runnable {
    /**
     * Slice labels indexed like the slices; static, so a label setter on any instance renames the
     * slices of every instance.
     */
    private static String[] mStrs = new String[]{"一等奖", "二等奖", "三等奖", "四等奖", "谢谢"};
    /**
     * Fill colour per slice index; draw() reads one entry per slice, so it needs at least
     * mItemCount entries.
     */
    private static int[] mColors = new int[]{0xFFFFCA48, 0xFFFFEC6B, 0xFFFFCA48, 0xFFFFEC6B, 0xFFFFD879};
    private static int[] mImgsRes = new int[]{R.mipmap.yidengjiang_dzpcj, R.mipmap.erdengjiang_dzpcj, R.mipmap.sandengjiang_dzpcj, R.mipmap.sidengjiang_dzpcj, R.mipmap.xiexie_dzpcj};

    /**
     * Number of slices; draw() divides 360 by it with integer division, giving 72 degrees for 5,
     * and it must not exceed the lengths of mStrs and mColors.
     */
    private int mItemCount = 5;
    private final Context context;
    private Paint mArcPaint;
    private Paint mTextPaint;
    private RectF mRange = new RectF();
    private int mRadius;
    /**
     * 圆心x,y
     */
    private int mCenter;
    /**
     * padding
     */
    private int mPadding;

    /**
     * 滚动的速度
     */
    private double mSpeed;
    /**
     * Angle of slice 0's leading edge, clockwise from 3 o'clock as Canvas arcs measure it; it
     * grows without wrapping, is advanced on the draw thread and is reset to 0 by luckyEnd on the
     * timer thread.
     */
    private volatile float mStartAngle = 0;
    private boolean isShouldEnd;
    private Thread t;
    private boolean isRunning;
    private Canvas mCanvas;
    private Bitmap mBgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.biankuang_dzpcj);
    private float mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, getResources()
            .getDisplayMetrics());

    private ArrayList<Integer> mImages;
    /**
     * Counts onMeasure calls so that the paints, the wheel bounds and the icon bitmaps are built
     * only on the first one.
     */
    private int drawCount = 0;
    /**
     * Slice widths used by luckyStart and callInExactArea; each 72 equals 360/mItemCount, so the
     * stop test agrees with what draw() paints.
     */
    private float[] itemAngle = {72, 72, 72, 72, 72};
    /**
     * Ticks of the one-second timer armed by luckyStart.
     */
    private int time = 0;
    private Timer timer;
    private TimerTask task;

    private ArrayList<Bitmap> mImagesBitmap;

    public LuckyLotteryView(Context context) {
        this(context, null);
    }

    /**
     * A Thread may be started only once, so only the first startRotateDraw call starts t.
     */
    private boolean isStartedRunnable=false;
    public LuckyLotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square view: the smaller measured side becomes both dimensions, and mRadius,
        // used as the wheel's diameter, is that side minus left and right padding. For example,
        // 1000x1200 with 40 px padding gives a side of 1000, mRadius 920 and mCenter 500.
        int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
        mRadius = width - getPaddingLeft() - getPaddingRight();
        mPadding = getPaddingLeft();
        mCenter = width / 2;
        setMeasuredDimension(width, width);

        drawCount++;
        if (drawCount == 1) {
            mArcPaint = new Paint();
            mArcPaint.setAntiAlias(true);
            mArcPaint.setColor(0xFFFC8626);
            mArcPaint.setDither(true);
            mTextPaint = new Paint();
            mTextPaint.setColor(0xFFFFFFFF);
            mTextPaint.setTextSize(mTextSize);
            // The wheel's bounding square, mRadius on a side, inset by the left padding on both
            // axes.
            mRange = new RectF(getPaddingLeft(), getPaddingLeft(), mRadius + getPaddingLeft(), mRadius + getPaddingLeft());
            mImagesBitmap = new ArrayList<>();
            for (int i = 0; i < mImgsRes.length; i++)
                mImagesBitmap.add(BitmapFactory.decodeResource(getResources(), mImgsRes[i]));
        }
        // lockCanvas returns null until the texture's surface is available, so this call paints
        // only once the surface exists.
        draw();
    }

    public void setPrizesInfo(List<PrizeBean> aAwardData, List<Bitmap> bitmaps, List<Integer> itemColor) {
        for (int i = 0; i < mStrs.length; i++) {
            // Needs at least five entries; slice i takes the name of entry i.
            mStrs[i] = aAwardData.get(i).getName();
        }
        draw();
    }

    public void setPrizesIcon(ArrayList<Bitmap> bitmaps) {

    }
    public void setPrizesText(List<PrizeBean> list) {
        for (int i = 0; i < mStrs.length; i++) {
            // Same mapping as setPrizesInfo, with each label logged; the redraw shows the new
            // labels at once if the surface is ready.
            mStrs[i] = list.get(i).getName();
            LogUtil.showLog("TAG","mStrs[i]-->"+mStrs[i]);
        }
        draw();
    }
    /**
     * Finds a prize's slice by comparing names with the current labels; with duplicate names the
     * lowest slice wins, and -1 means no slice has that name.
     */
    public int getPrizesIndex(PrizeBean prize){
        for (int i = 0; i < mStrs.length; i++) {
            if (mStrs[i].equals(prize.getName())){
                return i;
            }
        }
        return -1;
    }
    /**
     * Each pass draws one frame and then sleeps for whatever is left of 50 ms, so frames run at
     * about 20 per second at most; the loop ends once isRunning is false.
     */
    @Override
    public void run() {
        while (isRunning) {
            long start = System.currentTimeMillis();
                draw();
            long end = System.currentTimeMillis();
            if (end - start < 50) {
                try {
                    Thread.sleep(50 - (end - start));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Synchronized with luckyEnd so that the angle reset and the start of deceleration cannot land
     * in the middle of a frame.
     */
    private synchronized void draw() {
        try {
            mCanvas = lockCanvas();
            if (mCanvas != null) {

                mCanvas.drawColor(getResources().getColor(R.color.cffd59e));
                // The border bitmap is stretched over a square inset by half the padding, so it
                // frames the slices, which are inset by the full padding.
                Rect dst = new Rect(mPadding / 2, mPadding / 2, getMeasuredWidth() - mPadding / 2, getMeasuredWidth() - mPadding / 2);
                mCanvas.drawBitmap(mBgBitmap, null, dst, null);
                float tmpAngle = mStartAngle;
                float sweepAngle = 360 / mItemCount;
                for (int i = 0; i < mItemCount; i++) {
                    mArcPaint.setColor(mColors[i]);
                    // Slices go clockwise from mStartAngle: slice i spans mStartAngle + 72i up to
                    // mStartAngle + 72(i+1).
                    mCanvas.drawArc(mRange, tmpAngle, sweepAngle, true, mArcPaint);
                        drawText(tmpAngle, sweepAngle, mStrs[i]);

                    tmpAngle += sweepAngle;
                }
                // The angle advances after drawing, so a speed change takes effect from the next
                // frame; while isShouldEnd is false the wheel turns at a constant mSpeed.
                mStartAngle += mSpeed;


                if (isShouldEnd) {
                    mSpeed -= 1;
                }
                // The first frame whose speed falls below 0 stops the wheel and runs the stop
                // check; clearing isShouldEnd keeps the speed at 0 afterwards, so the check runs
                // once. Example: from 57.36 the frames add 57.36, 56.36, ... 0.36, then the speed
                // reaches -0.64, for 1673.88 degrees in all.
                if (mSpeed < 0) {
                    mSpeed = 0;
                    isShouldEnd = false;
                    callInExactArea(mStartAngle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Only a canvas that was actually locked is posted back; the catch above keeps a
            // failed frame from ending the draw loop.
            if (mCanvas != null){
                unlockCanvasAndPost(mCanvas);
            }

        }
    }

    private void drawBg() {
        mCanvas.drawColor(0xffffd59e);
        mCanvas.drawBitmap(mBgBitmap, null, new Rect(mPadding / 2, mPadding / 2, getMeasuredWidth() - mPadding / 2, getMeasuredWidth() - mPadding / 2), null);
    }
    /**
     * Adding 90 and wrapping into 0..360 turns the wheel angle into a value whose band tells which
     * slice sits under 270 degrees, the top of the view.
     */
    public void callInExactArea(float startAngle) {
        float rotate = startAngle + 90;
        rotate = (float) (rotate % 360.0);
        // The lower bounds fall by 72 as i rises, so testing i upward gives 0 for rotate in (288,
        // 360), 1 for (216, 288], and so on down to 4 for (0, 72); a rotate of exactly 0 or 72
        // matches nothing and no callback fires. Example: 1673.88 gives rotate 323.88, so slice 0.
        for (int i = 0; i < mItemCount; i++) {
            float from = 360 - (i + 1) * itemAngle[i];
            float to = from + 360 - i * itemAngle[i];
            // 判断人为设置的停止时的指针位置处于哪个item的范围内
            if ((rotate > from) && (rotate < to)) {
                // 回调,目的是在转盘停止后弹出对话框
                luckyPanStopListener.onLuckyPanStopListener(i);
                break;
            }
        }}



    private LuckyPanStopListener luckyPanStopListener;

    /**
     * Receives the slice index, 0 to 4, once the wheel comes to rest.
     */
    public interface LuckyPanStopListener {

        void onLuckyPanStopListener(int itemIndex);

    }

    /**
     * callInExactArea calls the listener without a null check, so it must be set before any spin
     * comes to rest.
     */
    public void setOnLuckyPanStopListener(LuckyPanStopListener luckyPanStopListener) {
        this.luckyPanStopListener = luckyPanStopListener;
    }

    private void drawIcon(float startAngle, int i) {
        //设置图片的宽度为直径的1/8
        int imgWidth = mRadius / 8;
        float angle = (float) ((360 / itemAngle.length / 2 + startAngle) * (Math.PI / 180));
        int x = (int) (mCenter + (mRadius / 2 + 72) / 2 * Math.cos(angle));
        int y = (int) (mCenter + (mRadius / 2 + 72) / 2 * Math.sin(angle));
        Rect rect = new Rect(x - imgWidth / 2, y - imgWidth / 2,
                x + imgWidth / 2, y + imgWidth / 2);
        mCanvas.drawBitmap(mImagesBitmap.get(i), null, rect,
                null);
    }

    /**
     * Writes the label along the slice's outer arc. hOffset is half the slice's rim length (pi
     * times mRadius divided by mItemCount, with mRadius as the diameter) minus half the text
     * width, which centres the text; with mRadius 920 the half length is about 289 px. vOffset
     * shifts the text mRadius/6 off the rim, using integer division.
     */
    private void drawText(float startAngle, float sweepAngle, String string) {
        Path path = new Path();
        path.addArc(mRange, startAngle, sweepAngle);
        float textWidth = mTextPaint.measureText(string);
        float hOffset = (float) (mRadius * Math.PI / mItemCount / 2 - textWidth / 2);
        float vOffset = mRadius / 2 / 3;
        mCanvas.drawTextOnPath(string, path, hOffset, vOffset, mTextPaint);
    }
    /**
     * 手动调用,这样幸运转盘将加速转动,时间为3S
     */
    public void luckyStart(int luckyIndex) {
        // luckyIndex indexes itemAngle, so it must be 0 to 4.
        Log.e("TAG", "luckyStart: ---" + luckyIndex);

        //根据科学物理公式算得匀减速所需要的移动的角度
        float angle = itemAngle[luckyIndex];
        // from is the angle that places the centre of slice luckyIndex at 270 degrees: 270 -
        // 72(i+1) + 36, which is 234 for index 0 and 162 for index 1.
        float from = 270 - (luckyIndex + 1) * angle + itemAngle[luckyIndex] / 2f;
        float to = from + angle;
        //多转4圈,即+1440度

        float targetFrom = from + 1440;
        // Slowing by 1 per frame from speed v covers about v(v+1)/2 degrees, so v = (sqrt(1 + 8d)
        // - 1) / 2 for a distance d. For index 0, d = 234 + 1440 = 1674 and v is about 57.36;
        // luckyEnd resets the angle to 0, so the count starts from there.
        float speedFrom = (float) (Math.sqrt(1 + 8 * targetFrom) - 1) / 2f;
        float targetTo = to + 1440;
        float speedTo = (float) (Math.sqrt(1 + 8 * targetTo) - 1) / 2f;
        mSpeed = speedFrom;

        // The speed stays constant until luckyEnd starts the deceleration.
        isShouldEnd = false;

        startRotateDraw();

        // First run after 500 ms, then every second; the check comes before the increment, so
        // luckyEnd runs on the fourth run, about 3.5 s after the start.
        task=new TimerTask(){
            @Override
            public void run() {

                if(time>=3){
                    luckyEnd();

                }
                time++;
            }
        };
        timer=new java.util.Timer();
        timer.schedule(task, 500, 1000);
    }
    public void startRotateDraw(){
        // One draw thread serves the view for its whole life; later spins only change the speed
        // and angle it reads.
        if(t==null){
            t = new Thread(this);
        }
        if(!isStartedRunnable){
            isStartedRunnable=true;
            isRunning = true;
            t.start();
        }
    }

    /**
     * 转一段,然后缓涨停下来，显示所获得的礼品
     */
    public synchronized void luckyEnd() {
        // Runs on the timer thread; resetting the angle to 0 makes the deceleration distance
        // computed in luckyStart count from a known start, and cancelling the timer stops further
        // ticks.
        isShouldEnd = true;
        mStartAngle = 0;
        task.cancel();
        timer.cancel();
        time=0;

    }

    /**
     * 转盘是否转动
     */
    public boolean isStart() {
        // True both while spinning at constant speed and while slowing; false before any spin and
        // once draw() clamps the speed to 0.
        return mSpeed != 0;
    }

    public boolean isShouldEnd() {
        return isShouldEnd;
    }

    /**
     * Clearing the flag ends run()'s loop after the current frame; isStartedRunnable stays set, so
     * startRotateDraw will not start the thread again.
     */
    public void setRunning(boolean running){
        isRunning = running;
    }
}
