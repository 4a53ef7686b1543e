/*
 * Set-only holder: four string fields are written through setters and never read in this class.
 */
package com.vallavan.lib.leto.api.bean;

/**
 * Body of a game's user-info request.
 */
public class UserInfoRequestBean {
    private String from_app_id;
    private String app_id;
    private String code;
    private String mgc_mobile;

    public void setFrom_app_id(String from_app_id) {
        this.from_app_id = from_app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMgc_mobile(String mgc_mobile) {
        this.mgc_mobile = mgc_mobile;
    }
}
