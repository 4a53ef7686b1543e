/*
 * Call soInit before requests that need the device; it fills a fresh DeviceBean and replaces any
 * earlier one.
 */
package com.pelnefen.game.base.so;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.pelnefen.game.base.bean.DeviceBean;
import com.pelnefen.game.base.http.SdkConstant;

/**
 * The SDK's device set-up: describes this device in SdkConstant.deviceBean.
 */
public class SdkNative {
    public static void soInit(Context context) {
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceBean.deviceinfo = Build.MANUFACTURER + " " + Build.MODEL;
        // The default HTTP user agent of the runtime; System.getProperty returns null when it is
        // not set.
        deviceBean.userua = System.getProperty("http.agent");
        // Assigned only after every field is filled, replacing any earlier description.
        SdkConstant.deviceBean = deviceBean;
    }
}
