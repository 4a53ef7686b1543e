/*
 * Only has setters, so its fields are read by JSON serialization rather than getters, and their
 * names are the log's keys.
 */
package com.pelnefen.game.base.statistic;

/**
 * The ad that an ad statistics log is about (sent as JSON in the log).
 */
public class AdInfo {
    private int ad_type;
    private String app_id;
    private String channel_id;
    /**
     * Under the same key as the mobile field that GameStatisticManager's logs fill from
     * LoginManager.getUserId.
     */
    private String mobile;
    private int origin;

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }
}
