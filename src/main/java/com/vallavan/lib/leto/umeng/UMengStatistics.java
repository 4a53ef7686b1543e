/*
 * Sends analytics events to an optional UMeng bridge class that is loaded by name through
 * reflection. Every public call funnels into sendEvent, which checks each time that the class is
 * present and quietly returns when it is not, so the app runs without the bridge. Any reflection
 * error is swallowed.
 */
package com.vallavan.lib.leto.umeng;

import android.content.Context;

import com.vallavan.lib.leto.trace.LetoTrace;

import java.util.HashMap;
import java.util.Map;

public class UMengStatistics {
    private static final String TAG = "a";
    private static String UMENG_CLASS_NAME = "com.pelnefen.game.statistics.umeng.UMengManager";

    public static void initUMeng(Context context) {
        if (isUMengAvailable()) {
            try {
                Class<?> clazz = Class.forName(UMENG_CLASS_NAME);
                clazz.getMethod("init", Context.class).invoke(clazz, context);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
        // The INIT event carries only the host package name and is sent whether or not init
        // succeeded.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PACKAGE_NAME", context.getPackageName());
        sendEvent(context, "INIT", map);
    }

    public static void onGameDownload(Context context, Map<String, String> map) {
        UMengStatistics.sendEvent(context, "LETO_GAME_DOWNLOAD", map);
    }

    public static void onGameSwitch(Context context, Map<String, String> map) {
        UMengStatistics.sendEvent(context, "LETO_GAME_SWITCH", map);
    }

    /**
     * 判断umeng是否可用
     */
    private static boolean isUMengAvailable() {
        try {
            Class.forName(UMENG_CLASS_NAME);
            return true;
        } catch (ClassNotFoundException e) {
            LetoTrace.w("Leto", "unsupport umeng statistic");
        } catch (NullPointerException e) {
        }
        return false;
    }

    private static void sendEvent(Context context, String eventId, Map<String, String> map) {
        if (!isUMengAvailable()) {
            LetoTrace.d(TAG, "the sdk version isnot support umeng!");
            return;
        }
        try {
            Class<?> clazz = Class.forName(UMENG_CLASS_NAME);
            // The method is looked up by the name "sentEvent" exactly as spelled, with a Context,
            // String and Map signature; a lookup or invoke failure throws and is ignored.
            clazz.getMethod("sentEvent", Context.class, String.class, Map.class)
                    .invoke(clazz, context, eventId, map);
        } catch (Throwable e) {
        }
    }

}
