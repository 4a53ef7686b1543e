/*
 * Cycles a list of winners through one TextView added to a RelativeLayout given by the caller. A
 * main-thread Handler reposts the same Runnable every three seconds. init must come before start,
 * which creates the line on first use, and setItems replaces the list. The index wraps with a
 * modulo, so the list repeats until stop or clear is called.
 */
package com.mironex.goodearnmajor.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mironex.goodearnmajor.bean.ScrollBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's winners ticker: shows one winner (nickname and amount won) at a time in the
 * given layout and moves on to the next every three seconds. stop() halts it, clear() also takes
 * its line off the layout.
 */
public class ScrollAdController {
    private static final long INTERVAL = 3000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ScrollBean> items = new ArrayList<>();
    private Context context;
    private RelativeLayout container;
    private TextView line;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // If setItems emptied the list while the cycle was running, the cycle ends here
            // without rescheduling.
            if (items.isEmpty()) {
                return;
            }
            // The modulo keeps working after setItems shrinks the list; for example, index 7 with
            // 3 items shows item 1.
            ScrollBean item = items.get(index % items.size());
            index++;
            // money is in hundredths and is shown with two decimals, so 1234 appears as 12.34.
            line.setText("恭喜 " + item.nickname + " 刮中 " + String.format("%.2f", item.money / 100.0) + "元");
            handler.postDelayed(this, INTERVAL);
        }
    };

    public void init(Context context, RelativeLayout container) {
        this.context = context;
        this.container = container;
    }

    /**
     * The elements must be ScrollBean objects; with the raw type, a wrong element fails only when
     * run() reads it.
     */
    public void setItems(List items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void start() {
        // Removing a pending tick first keeps a second start() from running two cycles at twice
        // the rate.
        handler.removeCallbacks(next);
        if (items.isEmpty()) {
            return;
        }
        if (line == null) {
            line = new TextView(context);
            line.setTextColor(Color.WHITE);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setSingleLine(true);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(line, params);
        }
        // Every start shows the first item immediately, then the next one every three seconds.
        index = 0;
        next.run();
    }

    public void stop() {
        handler.removeCallbacks(next);
    }

    public void clear() {
        stop();
        items.clear();
        if (line != null) {
            // Dropping line lets a later start() build and add a fresh one.
            container.removeView(line);
            line = null;
        }
    }
}
