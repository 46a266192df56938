/*
 * Main-thread countdown: start fixes an end time on the elapsedRealtime clock and posts mTick,
 * which reports the time left and reposts itself until time runs out, then calls onFinish. cancel
 * sets a flag and removes the pending tick; start clears both first, so the timer can be restarted
 * and a second start never runs two tick chains.
 */
package com.garneren.mobile.view;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时：每 countDownInterval 回调 onTick(剩余毫秒)，结束回调 onFinish；可 cancel 后重新 start
 */
public abstract class CountDownTimer {
    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private boolean mCancelled = false;
    /**
     * Bound to the main looper, so onTick and onFinish run on the main thread whichever thread
     * calls start.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Stops a tick that was already dispatched when cancel ran.
            if (mCancelled) {
                return;
            }
            long left = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
            } else {
                onTick(left);
                // 下一次回调对齐到整间隔，剩余不足一个间隔时在结束时刻回调
                long delay = left % mCountdownInterval;
                if (delay == 0) delay = mCountdownInterval;
                mHandler.postDelayed(this, Math.min(delay, left));
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeCallbacks(mTick);
    }

    public synchronized final CountDownTimer start() {
        mCancelled = false;
        mHandler.removeCallbacks(mTick);
        // A zero or negative duration calls onFinish at once, synchronously, with no onTick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.post(mTick);
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
