/*
 * Mutable holder for one ad strategy. type, id, app_id, the video and banner position ids, url and
 * both tokens are public fields, so they can be set directly. The other fields sit behind
 * accessors. app_token, appName, interstitial_pos_id and splash_pos_id have setters but no
 * getters, so this class cannot hand them back.
 */
package com.pelnefen.game.base.ad.bean;

/**
 * One ad strategy as the ad code uses it (AdManager.toAdConfig): type is the strategy's jointype
 * (1 SDK, 2 own ads over HTTP, 3 TM video, 4/5 TM download, 6/7 integral wall), id its id, the
 * platform's keys and the position ids, tokens and url of its ads.
 */
public class AdConfig {
    /**
     * Also written by setType; both paths reach the same field.
     */
    public int type;
    public int id;
    /**
     * app_id is public and also has a getter and setter, all touching the same field.
     */
    public String app_id;
    public String video_pos_id;
    public String video_horizontal_pos_id;
    public String banner_pos_id;
    public String url;
    /**
     * bannerToken and videoToken have no accessors, so callers read and write them directly.
     */
    public String bannerToken;
    public String videoToken;
    private String platform;
    private String app_token;
    private String appName;
    private String interstitial_pos_id;
    private String splash_pos_id;
    /**
     * skipVideoNum and task_success_coins are ints that default to 0 when never set.
     */
    private int skipVideoNum;
    private int task_success_coins;

    public void setType(int type) {
        this.type = type;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_token(String app_token) {
        this.app_token = app_token;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVideo_pos_id() {
        return video_pos_id;
    }

    public void setVideo_pos_id(String video_pos_id) {
        this.video_pos_id = video_pos_id;
    }

    public String getVideo_horizontal_pos_id() {
        return video_horizontal_pos_id;
    }

    public void setVideo_horizontal_pos_id(String video_horizontal_pos_id) {
        this.video_horizontal_pos_id = video_horizontal_pos_id;
    }

    public String getBanner_pos_id() {
        return banner_pos_id;
    }

    public void setBanner_pos_id(String banner_pos_id) {
        this.banner_pos_id = banner_pos_id;
    }

    public void setInterstitial_pos_id(String interstitial_pos_id) {
        this.interstitial_pos_id = interstitial_pos_id;
    }

    public void setSplash_pos_id(String splash_pos_id) {
        this.splash_pos_id = splash_pos_id;
    }

    /** How many video ads a finished integral-wall task lets the player skip. */
    public int getSkipVideoNum() {
        return skipVideoNum;
    }

    public void setSkipVideoNum(int skipVideoNum) {
        this.skipVideoNum = skipVideoNum;
    }

    /** The coins a finished integral-wall task earns. */
    public int getTask_success_coins() {
        return task_success_coins;
    }

    public void setTask_success_coins(int task_success_coins) {
        this.task_success_coins = task_success_coins;
    }
}
