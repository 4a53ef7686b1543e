/*
 * Mutable record for an integral-wall task log entry. It carries app, channel, game and user
 * identifiers, an attached IntegralWallInfo, and several integer codes, each exposed through a
 * plain getter and setter. Its two version strings are fixed at construction and have no
 * accessors.
 */
package com.pelnefen.game.base.bean;

public class IntegralTaskLog {

    /**
     * Private with fixed initial values and no setters, so every instance carries these same two
     * strings.
     */
    private String leto_version = "android_v3.6.0";
    private String framework_version = "3.0.0";
    String app_id;
    String ckey;
    String game_id;
    String mobile;
    String channel_id;
    /**
     * Holds the IntegralWallInfo reference passed to the setter; it is not duplicated.
     */
    IntegralWallInfo integralwall_info;
    int ad_from;
    int fail;

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    /**
     * Declared after its accessors; Java allows field declarations anywhere in the class body, so
     * placement has no effect.
     */
    int login_type;


    public int getAd_from() {
        return ad_from;
    }

    public void setAd_from(int ad_from) {
        this.ad_from = ad_from;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getCkey() {
        return ckey;
    }

    public void setCkey(String ckey) {
        this.ckey = ckey;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public IntegralWallInfo getIntegralwall_info() {
        return integralwall_info;
    }

    public void setIntegralwall_info(IntegralWallInfo integralwall_info) {
        this.integralwall_info = integralwall_info;
    }

    public int getFail() {
        return fail;
    }

    public void setFail(int fail) {
        this.fail = fail;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public int getIntegralwall_type() {
        return integralwall_type;
    }

    public void setIntegralwall_type(int integralwall_type) {
        this.integralwall_type = integralwall_type;
    }

    /**
     * Like login_type, declared between its accessors; the integer codes here are stored as given
     * with no range checks.
     */
    int integralwall_type;

    public int getIntegralwall_from() {
        return integralwall_from;
    }

    public void setIntegralwall_from(int integralwall_from) {
        this.integralwall_from = integralwall_from;
    }

    int integralwall_from;


}
