/*
 * Body with only the user's mobile, set through its setter and never read back here.
 */
package com.pelnefen.game.base.bean;

public class MgcPropertyRequestBean {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
