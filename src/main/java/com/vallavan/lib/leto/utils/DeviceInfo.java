/*
 * Reads device facts for server requests, each as a plain value, with fallbacks where the system
 * withholds one. Screen values come from the resources' DisplayMetrics, ids from Settings.Secure
 * and TelephonyManager, the user agent and locale from the JVM, and the IP address from the
 * network interfaces. The telephony readers catch RuntimeException, so a missing permission or
 * service yields the fallback instead of an exception.
 */
package com.vallavan.lib.leto.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * What the SDK tells servers about the device: screen, ids (where the system still gives them;
 * else ""), user agent, locale and IP address.
 */
public class DeviceInfo {
    /**
     * The Android release string from Build.VERSION.RELEASE, not an API level number.
     */
    public static String SdkRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Values are in pixels, as the current resources report them.
     */
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static String getPhoneWidth(Context context) {
        return String.valueOf(getWidth(context));
    }

    public static String getPhoneHeight(Context context) {
        return String.valueOf(getHeight(context));
    }

    public static String getPhoneDensity(Context context) {
        // density is the scale factor, e.g. 2.0 on a 320 dpi screen, returned as text.
        return String.valueOf(metrics(context).density);
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id becomes "", so callers can use the result without a null check.
        return id == null ? "" : id;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            String imei = telephony(context).getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The IMEI, or the Android id where the IMEI can't be had. */
    public static String getBaseIMEI(Context context) {
        String imei = getIMEI(context);
        // getIMEI never returns null, so isEmpty alone decides the fallback.
        return imei.isEmpty() ? getAndroidID(context) : imei;
    }

    /** The IMSI, or "000000000000000" where it can't be had. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSIwithDefult(Context context) {
        try {
            String imsi = telephony(context).getSubscriberId();
            // A null, empty or unreadable IMSI gives the fixed fallback, so the result is never
            // empty.
            return imsi == null || imsi.isEmpty() ? "000000000000000" : imsi;
        } catch (RuntimeException e) {
            return "000000000000000";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimSerialNumber(Context context) {
        try {
            String serial = telephony(context).getSimSerialNumber();
            // As in getIMEI, a null or unreadable serial gives "".
            return serial == null ? "" : serial;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getUserAgent(Context context) {
        // The JVM's http.agent property, not the WebView's user agent; "" when the property is
        // unset.
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static String getCountry(Context context) {
        // Country code of the default locale, which can be "" when the locale has none.
        return Locale.getDefault().getCountry();
    }

    public static String getMobileLanguage(Context context) {
        // Language code of the default locale, e.g. "en".
        return Locale.getDefault().getLanguage();
    }

    /** The device's first IPv4 address that is not loopback, or "". */
    public static String getIPAddress(Context context) {
        try {
            // Returns the first match in the order the system lists interfaces and addresses, so
            // on a device with several networks that order decides which one wins.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing, including a null enumeration, is logged and ends in "".
            e.printStackTrace();
        }
        return "";
    }
}
