/*
 * Makes a RecyclerView scroll itself. start() creates a Handler and a worker thread that, while
 * its flag is set, posts a message every 200 ms; each message moves the view 15 px on both axes.
 * stopMarquee, which also runs on detach, clears the flag and swaps in a fresh AtomicBoolean and a
 * null thread. The old worker then exits after its current pass, and a later start() builds a new
 * pair.
 */
package com.garneren.mobile.app.shopping.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 自动滚动的RecyclerView
 */
public class LuckyLotteryedRecycleView extends RecyclerView {
    public LuckyLotteryedRecycleView(Context context) {
        super(context);
    }

    public LuckyLotteryedRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LuckyLotteryedRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    Handler mHandler;
    Thread thread = null;
    AtomicBoolean shouldContinue = new AtomicBoolean(false);

    private void init() {
        // The no-argument Handler binds to the calling thread's Looper, so start() must run on a
        // thread that has one, normally the main thread, where scrollBy then runs.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        scrollBy(15, 15);
                        break;
                    default:
                        break;
                }
            }
        };
        // The worker captures the current handler and flag in locals, so after stopMarquee
        // replaces shouldContinue it still sees its own flag turn false and stops.
        final Handler handler = mHandler;
        final AtomicBoolean running = shouldContinue;
        if (thread == null) {
            thread = new Thread() {
                public void run() {
                    while (running.get()) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.sendToTarget();
                    }
                    // On exit the worker clears mHandler only if no later start() has installed
                    // another handler.
                    if (mHandler == handler) {
                        mHandler = null;
                    }
                };
            };
        }
    }

    /**
     * Must not be called again before stopMarquee: init() keeps an existing thread, and a Thread
     * can be started only once.
     */
    public void start() {
        shouldContinue.set(true);
        init();
        thread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopMarquee();
    }
    public void stopMarquee() {
        shouldContinue.set(false);
        shouldContinue = new AtomicBoolean(false);
        thread = null;
    }

}
