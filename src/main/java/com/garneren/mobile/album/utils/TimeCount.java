/*
 * Drives a button's text and enabled state from a countdown. In mode 0 the button is disabled and
 * shows the whole seconds left, then is re-enabled with its label restored in onFinish. In mode 1
 * it shows a skip label with the seconds left, and an optional listener is told the seconds on
 * each tick and told again at the end.
 */
package com.garneren.mobile.album.utils;

import android.widget.Button;

import com.garneren.mobile.view.CountDownTimer;

public class TimeCount extends CountDownTimer {

    /**
     * Selects the mode: 0 or 1. onTick ignores any other value, but onFinish treats every nonzero
     * value like 1.
     */
    int type = 0;
    Button btn;
    public onTimeListener onTimeListener;
    public TimeCount(long millisInFuture, long countDownInterval, Button btn) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
    }

    public TimeCount(long millisInFuture, long countDownInterval, Button btn, int type) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        this.type = type;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        if (type == 0) {
            btn.setEnabled(false);
            btn.setText(millisUntilFinished / 1000 + "s");
        } else if (type == 1) {
            btn.setText("跳过" + millisUntilFinished / 1000 + "s");
            if (onTimeListener != null) onTimeListener.onTime((int) (millisUntilFinished / 1000));
        }

    }

    @Override
    public void onFinish() {
        if (type == 0) {
            btn.setText("验证码");
            btn.setEnabled(true);
        } else {
            btn.setText("跳过0S");
            if (onTimeListener != null) onTimeListener.onTimeFinish();
        }
    }

    public void setOnTimeListener(TimeCount.onTimeListener onTimeListener) {
        this.onTimeListener = onTimeListener;
    }


    public interface onTimeListener {
        void onTime(int time);

        void onTimeFinish();
    }
}
