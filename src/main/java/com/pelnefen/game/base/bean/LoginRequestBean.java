/*
 * Write-only login body holding the user's mobile, token and app id. The fields are set through
 * setters, and with no getters only reflection reads them.
 */
package com.pelnefen.game.base.bean;

public class LoginRequestBean {
    private String mobile;
    private String user_token;
    private String app_id;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
