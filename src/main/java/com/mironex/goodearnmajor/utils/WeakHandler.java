/*
 * Delivers messages on the main looper to a MessageListener that it holds only weakly.
 */
package com.mironex.goodearnmajor.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its listener weakly, so a pending message does not keep a
 * closed screen alive.
 */
public class WeakHandler extends Handler {
    private final WeakReference<MessageListener> listener;

    public WeakHandler(MessageListener listener) {
        super(Looper.getMainLooper());
        // The caller must keep its own strong reference to the listener; a listener referenced
        // only here may be collected, and its messages are then lost.
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener l = listener.get();
        // Messages that arrive after the listener has been collected are dropped without notice.
        if (l != null) {
            l.onMessage(msg);
        }
    }

    public interface MessageListener {
        void onMessage(Message msg);
    }
}
