/*
 * The user returned by a login or account sync. After parsing, only account can change; the other
 * fields have getters only.
 */
package com.pelnefen.game.base.bean;

import java.io.Serializable;

/**
 * The SDK user a login or account sync answers with: the member id, the user's SDK mobile (its
 * user id), the session token and the third-party account.
 */
public class LoginResultBean implements Serializable {
    /**
     * mem_id and mobile are kept as strings, so they come back exactly as the JSON gave them.
     */
    private String mem_id;
    private String mobile;
    private String user_token;
    private String account;

    public String getMem_id() {
        return mem_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_token() {
        return user_token;
    }

    public String getAccount() {
        return account;
    }

    /**
     * The only setter, so the third-party account can be replaced on a parsed result while the
     * rest stays as received.
     */
    public void setAccount(String account) {
        this.account = account;
    }
}
