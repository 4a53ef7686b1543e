/*
 * Adds start and finish callbacks to AnimationDrawable. The duration of each added frame is
 * summed, and start() schedules the finish callback on the main thread after that total. For
 * example, frames of 100, 100 and 200 ms report their finish 400 ms after start.
 */
package com.mironex.goodearnmajor.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * A frame animation that tells its listener when it starts and, for a one-shot run, when its last
 * frame has had its time.
 */
public class FrameAnimationDrawable extends AnimationDrawable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameAnimationListener listener;
    private long totalDuration;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onFinish();
            }
        }
    };

    public void setOnFrameAnimationListener(FrameAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void addFrame(Drawable frame, int duration) {
        super.addFrame(frame, duration);
        totalDuration += duration;
    }

    @Override
    public void start() {
        super.start();
        if (listener != null) {
            listener.onStart();
        }
        // Any pending finish is removed first, so a restart does not report the earlier run's
        // finish too soon.
        handler.removeCallbacks(finish);
        // A looping animation has no end, so no finish is scheduled for it.
        if (isOneShot()) {
            handler.postDelayed(finish, totalDuration);
        }
    }

    public interface FrameAnimationListener {
        void onStart();

        void onFinish();
    }
}
