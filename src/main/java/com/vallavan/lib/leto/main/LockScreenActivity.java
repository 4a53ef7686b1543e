/*
 * Shows a clock screen over the keyguard, with time and date text from the static formatters,
 * refreshed through ClockHandler. ActivityStack's shared list holds the live instances: each new
 * one finishes those already listed, adds itself, raises the count, and removes itself on destroy.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelnefen.game.base.util.MResource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The lock screen: a clock (time and date, refreshed every second) shown over the keyguard. Only
 * one is kept: a new one closes those before it.
 */
public class LockScreenActivity extends Activity {
    TextView timeView;
    TextView dateView;
    ClockHandler clockHandler;

    /**
     * A new formatter on each call, since SimpleDateFormat is not thread-safe; the pattern gives
     * 24-hour time, for example 09:05.
     */
    static CharSequence getTimeText() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    static CharSequence getDateText() {
        return new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(new Date());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this window appear above the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(MResource.getIdByName(this, "R.layout.leto_lock_screen_activity"));
        timeView = (TextView) findViewById(MResource.getIdByName(this, "R.id.time"));
        dateView = (TextView) findViewById(MResource.getIdByName(this, "R.id.date"));
        // Runs before this one is added, so the loop never finishes the new screen; finish only
        // schedules onDestroy, so the list does not change while it is iterated.
        for (LockScreenActivity older : ActivityStack.activities) {
            older.finish();
        }
        ActivityStack.activities.add(this);
        // Raised on each creation and not lowered in onDestroy.
        ActivityStack.count++;
        clockHandler = new ClockHandler(this);
        // Starts the clock with an immediate first message; ClockHandler is handed this activity.
        clockHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so the handler stops updating a destroyed screen.
        clockHandler.removeCallbacksAndMessages(null);
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }
}
