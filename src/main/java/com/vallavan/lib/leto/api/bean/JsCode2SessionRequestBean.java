/*
 * Set-only holder: the four fields are written through setters and never read in this class, and
 * their snake_case names are kept as they stand.
 */
package com.vallavan.lib.leto.api.bean;

/**
 * Body of the code-to-session request: the game's app id and secret, the grant type and the login
 * code.
 */
public class JsCode2SessionRequestBean {
    private String appid;
    private String grant_type;
    private String secret;
    private String js_code;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setJs_code(String js_code) {
        this.js_code = js_code;
    }
}
