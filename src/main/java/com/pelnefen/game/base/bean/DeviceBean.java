/*
 * Three public strings with no logic; any unset field stays null.
 */
package com.pelnefen.game.base.bean;

/**
 * This device as the SDK describes it to its server (filled in by SdkNative.soInit).
 */
public class DeviceBean {
    public String device_id;
    public String deviceinfo;
    public String userua;
}
