/*
 * Wraps Android's CountDownTimer: its arguments are in seconds and become milliseconds, and each
 * tick's time left becomes whole seconds for a CountDownCallback; start and cancel pass straight
 * through.
 */
package com.zendeza.fanli.sg.utils;

import android.os.CountDownTimer;

/**
 * Counts down in whole seconds on the main thread, reporting the seconds left.
 */
public class CountDown {
    private final CountDownTimer timer;

    public CountDown(long totalSeconds, long intervalSeconds, final CountDownCallback callback) {
        timer = new CountDownTimer(totalSeconds * 1000, intervalSeconds * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59001 ms left reports 60 and 59000 reports 59; a positive
                // remainder never reports 0, which is left to onFinish.
                callback.ongoingCallback((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        };
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    public interface CountDownCallback {
        void ongoingCallback(long remaining);

        void onFinish();
    }
}
