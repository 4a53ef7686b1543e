/*
 * Shows short toasts from text or a string resource; the call must run on a thread with a Looper,
 * normally the main thread.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void s(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void s(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
