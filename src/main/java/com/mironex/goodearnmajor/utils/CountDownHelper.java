/*
 * Wraps Android's CountDownTimer behind a builder. The setters store the interval, 1000 ms by
 * default, and the length, and start() builds a new timer from whatever values are set at that
 * moment. The listener fields are read each time a callback fires, so they may be changed after
 * start. cancel() acts on the timer made by the last start().
 */
package com.mironex.goodearnmajor.utils;

import android.os.CountDownTimer;

/**
 * A countdown built step by step: interval and length first, then the listeners, then start().
 * It reports each tick with the time left and then its end.
 */
public class CountDownHelper {
    private long countDownInterval = 1000L;
    private long millisInFuture;
    private TickListener tickListener;
    private FinishListener finishListener;
    private CountDownTimer timer;

    public static CountDownHelper create() {
        return new CountDownHelper();
    }

    public CountDownHelper setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
        return this;
    }

    public CountDownHelper setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        return this;
    }

    public CountDownHelper setOnTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
        return this;
    }

    public CountDownHelper setOnFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    /**
     * Each call creates a new timer without cancelling the previous one, so calling start twice
     * leaves two timers reporting to the same listeners.
     */
    public void start() {
        // With 5000 ms and the default 1000 ms interval, the first tick comes right away with
        // about 5000 ms left, later ticks about a second apart, and onFinish once the time is up.
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tickListener != null) {
                    tickListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        }.start();
    }

    /** Stops a started countdown: no more ticks, and no end is reported. */
    public void cancel() {
        timer.cancel();
    }

    public interface TickListener {
        void onTick(long millisUntilFinished);
    }

    public interface FinishListener {
        void onFinish();
    }
}
