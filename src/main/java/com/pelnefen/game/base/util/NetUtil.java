/*
 * Reads the active network from ConnectivityManager and classifies it in order: no connection
 * first, then Wi-Fi, then any other non-mobile type as "unknown", then mobile by subtype. The
 * operator code comes from the SIM rather than the current network.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The device's network: connected or not, its type ("wifi", "2g", "3g", "4g", "none" or
 * "unknown") and the mobile operator (MCC+MNC).
 */
public class NetUtil {
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is missing or no network is active; callers treat both as not
        // connected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Same as isConnected, under another name.
     */
    public static boolean isNetWorkConneted(Context context) {
        return isConnected(context);
    }

    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Ethernet or Bluetooth, for example, gives "unknown".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "unknown";
        }
        // Only the listed subtypes count as 2g or 4g; every other known subtype, such as UMTS or
        // HSPA, falls to "3g".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "unknown";
            default:
                return "3g";
        }
    }

    public static String getNop(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives the MCC followed by the MNC as one digit string, and "" when no SIM
        // is ready.
        String operator = manager == null ? null : manager.getSimOperator();
        return operator == null ? "" : operator;
    }
}
