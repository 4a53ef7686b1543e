/*
 * A data holder for the host app's user. Guid, mobile, token and style can be read back here,
 * while nickname, portrait and isLogin have setters but no getters.
 */
package com.pelnefen.game.base.bean;

/**
 * The host app's (third-party) user as the SDK keeps it: guid, mobile, profile, the token and the
 * login flag (1 logged in, 2 not). A style of 2 from the server means there is no such user.
 */
public class ThirdUser {
    private String guid;
    private String mobile;
    private String nickname;
    private String portrait;
    private String token;
    /**
     * 1 means logged in and 2 means not. Nothing in this class reads it back.
     */
    private int isLogin;
    /**
     * Has a getter but no setter, so it keeps its default 0 unless something fills the field
     * directly.
     */
    private int style;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public int getStyle() {
        return style;
    }
}
