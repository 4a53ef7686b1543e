/*
 * Keeps one static Context, set by init, and shows short or long toasts with it.
 */
package com.mironex.goodearnmajor.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts without a Context at hand: App hands over the application context when it starts.
 */
public class ToastUtils {
    private static Context context;

    public static void init(Context appContext) {
        // init must run before any show, since show passes this field to Toast.makeText as it
        // stands.
        context = appContext;
    }

    public static void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
