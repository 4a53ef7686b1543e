/*
 * Switches the Robolectric connectivity state and tells the app about it. set derives wifi and
 * mobile flags from the state word, installs NetworkInfo objects built by info as the wifi, mobile
 * and active networks, then calls onReceive directly on each registered receiver whose filter has
 * CONNECTIVITY_ACTION. holder picks the Context for each call by searching the given activity
 * stack for an activity that keeps that receiver in a field.
 */
package com.mironex.goodearnmajor;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's network, for the start command ("network on|off|wifi|mobile") and the tests: sets
 * wifi, mobile data and the active network (wifi before mobile data, none when off), then
 * broadcasts CONNECTIVITY_ACTION to the receivers registered for it. As on Android, a receiver
 * that an Activity registered gets that Activity as its Context (Robolectric records only the base
 * context, so the Activity is the live one that holds the receiver).
 */
public final class DeviceNetwork {

    public static void set(String state, List<? extends ActivityController<? extends Activity>> stack) {
        // Any word other than on, wifi or mobile, such as off, leaves both networks down.
        boolean wifi = state.equals("on") || state.equals("wifi");
        boolean mobile = state.equals("on") || state.equals("mobile");
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = info(ConnectivityManager.TYPE_WIFI, wifi);
        NetworkInfo mobileInfo = info(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileInfo);
        // With both networks up, wifi is the active one. With neither up, there is no active
        // network, which is what the app sees as offline.
        shadowOf(manager).setActiveNetworkInfo(wifi ? wifiInfo : mobile ? mobileInfo : null);
        System.out.println("(network: wifi " + (wifi ? "on" : "off") + ", mobile data " + (mobile ? "on" : "off") + ")");
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Receivers are called directly, so each one gets the Context chosen by holder and has run
        // before set returns.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.intentFilter.hasAction(intent.getAction())) {
                wrapper.broadcastReceiver.onReceive(holder(wrapper.broadcastReceiver, stack, wrapper.context), intent);
            }
        }
    }

    private static NetworkInfo info(int type, boolean connected) {
        // Detailed and coarse states always agree; subtype is 0 and the network is marked
        // available.
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    private static Context holder(BroadcastReceiver receiver, List<? extends ActivityController<? extends Activity>> stack, Context otherwise) {
        for (ActivityController<? extends Activity> controller : stack) {
            // Walks the declared fields from the activity's own class up to, but not including,
            // Activity. Receivers kept in app superclasses are found, and framework fields are
            // never read. Activities are searched in stack order and the first match wins.
            for (Class<?> c = controller.get().getClass(); c != Activity.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (BroadcastReceiver.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        try {
                            // Compared by identity: only the very receiver instance counts.
                            if (field.get(controller.get()) == receiver) {
                                return controller.get();
                            }
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
        // If no activity in the stack holds the receiver, it gets the context Robolectric recorded
        // at registration.
        return otherwise;
    }
}
