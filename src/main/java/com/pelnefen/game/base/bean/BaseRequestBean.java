/*
 * Write-only body. There are no getters, so only reflection, as Gson's serializer uses, reads
 * app_id and user_token.
 */
package com.pelnefen.game.base.bean;

/**
 * The plainest request body: the app (channel) id and the user's token.
 */
public class BaseRequestBean {
    private String app_id;
    private String user_token;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
