/*
 * Derives a name-based UUID, version 3 and built with MD5, from the Android id's UTF-8 bytes.
 */
package com.mironex.goodearnmajor.utils;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device's identity for a guest account: a UUID made from the device's Android id, so the
 * same device gives the same guest id every time.
 */
public class DeviceInfoUtils {

    public static String getUuid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // String.valueOf turns a missing id into the text "null", so all devices without an id
        // share one UUID.
        return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
