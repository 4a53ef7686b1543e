/*
 * Touch handler on the ad image that tells a tap from a drag. On press and on release it writes
 * the raw screen position into the owning OwnAdProvider. On release it also measures how far the
 * finger travelled. A short travel counts as a click: it notifies the listener, lets the provider
 * open or download the ad target, and sends the click reports. Those reports later use the stored
 * coordinates in their URL macros.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.IAdListener;

final class AdTouchListener implements View.OnTouchListener {
    final OwnAdProvider owner;
    final Context context;
    final IAdListener listener;

    AdTouchListener(OwnAdProvider adprovider, Context context, IAdListener callback) {
        this.owner = adprovider;
        this.context = context;
        this.listener = callback;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        DisplayMetrics dm = context.getResources().
                getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The int copies fill the coordinate macros in replaceUrlMacros; the float copies
                // feed the distance check on release.
                owner.downX = (int) event.getRawX();
                owner.downY = (int) event.getRawY();
                owner.startX = event.getRawX();
                owner.startY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                owner.upX = (int) event.getRawX();
                owner.upY = (int) event.getRawY();
                owner.endX = event.getRawX();
                owner.endY = event.getRawY();
                LetoTrace.d("i", owner.startX + ",,," + owner.startY + ",,," + owner.endX + ",,," + owner.endY);
                double x1 = Math.sqrt(Math.abs(owner.startX - owner.endX) * Math
                        .abs(owner.startX - owner.endX)
                        + Math.abs(owner.startY - owner.endY)
                        * Math.abs(owner.startY - owner.endY));
                LetoTrace.d("i", "x1 - x2>>>>>>" + x1);
                // Tap threshold in raw pixels. For example, down at (100,200) and up at (109,212)
                // gives sqrt(81+144)=15, which is not below 15, so it counts as a drag and returns
                // true, consuming the event.
                if (x1 < 15) {

                    if (listener != null) {
                        listener.onClick();
                    }

                    owner.handleClick(context);
                    owner.reportClick();
                    return false;
                }
                else return true;
        }

        return false;
    }
}
