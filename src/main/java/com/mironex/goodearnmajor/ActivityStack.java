/*
 * Keeps one process-wide list of Activity references that callers register and unregister, so a
 * screen can be looked up by its class or every registered screen can be finished in one call.
 */
package com.mironex.goodearnmajor;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live screens, in the order they were created. XActivity adds each one and takes it off
 * when it is destroyed.
 */
public class ActivityStack {
    /**
     * Created eagerly when the class loads. The ArrayList has no locking, so all calls belong on
     * the main thread.
     */
    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Returns the first registered activity whose exact runtime class equals cls; subclasses do
     * not match. Returns null when none is registered.
     */
    public Activity findActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public void finishAll() {
        // Loops over a snapshot, so any removeActivity call made while the loop runs cannot change
        // the list being iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
