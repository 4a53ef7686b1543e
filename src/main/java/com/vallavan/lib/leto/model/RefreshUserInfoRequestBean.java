/*
 * Carries the app id, agent token, type and user token of one request; it has setters only, and
 * type is 0 until it is set.
 */
package com.vallavan.lib.leto.model;

/**
 * Body of the request for the host app's user by its agent token.
 */
public class RefreshUserInfoRequestBean {
    private String app_id;
    private String agent_token;
    private int type;
    private String user_token;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setAgent_token(String agent_token) {
        this.agent_token = agent_token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
