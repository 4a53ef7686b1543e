/*
 * A report body that pairs an int type with a device description.
 */
package com.pelnefen.game.base.bean;

/**
 * A device report: what happened (type) on which device (SdkConstant.deviceBean, when known).
 */
public class DeviceRequestBean {
    private int type;
    /**
     * Read from the static SdkConstant.deviceBean when the bean is built. A later change to that
     * static field does not reach beans already built.
     */
    private DeviceBean device = com.pelnefen.game.base.http.SdkConstant.deviceBean;

    public void setType(int type) {
        this.type = type;
    }
}
