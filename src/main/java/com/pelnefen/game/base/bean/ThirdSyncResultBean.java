/*
 * A plain data holder with setters only, so callers fill it; third_guid is also public, so the
 * reply's value can be read straight from the field.
 */
package com.pelnefen.game.base.bean;

/**
 * The third-party game account of a user: sent with mobile and type, answered with third_guid.
 */
public class ThirdSyncResultBean {
    private String mobile;
    private int type;
    public String third_guid;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setThird_guid(String third_guid) {
        this.third_guid = third_guid;
    }
}
