/*
 * Time helpers that read the device's clock and default time zone.
 */
package com.vallavan.lib.leto.utils;

import java.util.Calendar;

public class TimeUtil {
    /** The hour of the day now, "0" to "23". */
    public static String getHour() {
        return String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    /** Whether the two times (ms) are less than thirty minutes apart. */
    public static boolean isThirtyBetween(long time1, long time2) {
        // 30 * 60 * 1000 is 1,800,000 ms; e.g. times 0 and 1,799,999 give true, 0 and 1,800,000
        // give false, in either order because of abs.
        return Math.abs(time2 - time1) < 30 * 60 * 1000L;
    }
}
