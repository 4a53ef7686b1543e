/*
 * Reads the Wi-Fi interface's hardware address by scanning the network interfaces for wlan0; the
 * context is not used.
 */
package com.pelnefen.game.base.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

public class MacUtil {
    /** The MAC address of wlan0 as "aa:bb:cc:dd:ee:ff", or "" when it can't be read. */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                // The address is null when it is hidden or unavailable.
                if (mac == null) {
                    return "";
                }
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    // The separator goes before every byte except the first, and & 0xff keeps each
                    // byte positive so it prints as two hex digits.
                    text.append(text.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
                }
                return text.toString();
            }
        } catch (Exception e) {
            // Any failure, such as a SocketException while listing interfaces, gives "".
            e.printStackTrace();
        }
        return "";
    }
}
