/*
 * Holds process-wide static state shared by lock-screen code: a mutable list of lock-screen
 * activities, starting empty, and a counter starting at zero.
 */
package com.vallavan.lib.leto.main;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {
    public static final List<LockScreenActivity> activities;
    public static int count;

    static {
        activities = new ArrayList<LockScreenActivity>();
        count = 0;
    }
}
