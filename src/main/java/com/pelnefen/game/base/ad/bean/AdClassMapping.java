/*
 * Plain holder of class-name strings. splash and interstitial have setters but no getters, so only
 * manager, banner and video can be read back.
 */
package com.pelnefen.game.base.ad.bean;

/**
 * The classes of one ad platform, by name: its manager and the ad kinds it offers. AdManager
 * loads them by reflection.
 */
public class AdClassMapping {
    /**
     * Each name is kept exactly as given. Nothing here checks that a class by that name exists.
     */
    private String manager;
    private String banner;
    private String video;
    private String splash;
    private String interstitial;

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setSplash(String splash) {
        this.splash = splash;
    }

    public void setInterstitial(String interstitial) {
        this.interstitial = interstitial;
    }
}
