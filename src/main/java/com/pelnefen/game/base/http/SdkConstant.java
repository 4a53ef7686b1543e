/*
 * Plain static fields, unsynchronized; userToken stays null until a login sets it, and deviceBean
 * until SdkNative.soInit runs.
 */
package com.pelnefen.game.base.http;

import com.pelnefen.game.base.bean.DeviceBean;

/**
 * State shared by the SDK's requests: the signed-in user's token and the device description that
 * SdkNative.soInit fills in.
 */
public class SdkConstant {
    public static String userToken;
    public static DeviceBean deviceBean;
}
