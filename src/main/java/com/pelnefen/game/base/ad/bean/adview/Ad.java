/*
 * Raw JSON shape of one AdView ad. Gson fills the public fields by their JSON names, and @Keep
 * keeps those names through shrinking. AdViewUtil.toMgcAdBeans turns it into an MgcAdBean.
 */
package com.pelnefen.game.base.ad.bean.adview;

import android.support.annotation.Keep;

import java.util.List;
import java.util.Map;

/**
 * One AdView ad under AdView's short names (AdViewUtil.toMgcAdBeans says what each is): at is the
 * ad type (6 and 7 are videos, with video), act 2 a download of dpn from al.
 */
@Keep
public class Ad {
    public String adLogo;
    public String dai;
    public String dan;
    /**
     * das is a long, the same type as MgcAdBean.dappSize.
     */
    public long das;
    public String dpn;
    public String posId;
    public int act;
    public String ate;
    public String ast;
    public String ati;
    public String adIcon;
    public String abi;
    public String adi;
    public String al;
    public String dl;
    /**
     * Maps a string key to a list of URLs, the same shape as MgcAdBean.exposeReportUrls.
     */
    public Map<String, List<String>> es;
    public int at;
    public String aic;
    public List<String> api;
    public String xs;
    public List<String> ec;
    public List<String> surl;
    public List<String> furl;
    public List<String> iurl;
    public List<String> ourl;
    public String fallback;
    /**
     * Null when the JSON has no video object, so read it only after a null check.
     */
    public Video video;

    /**
     * Its first fields match VideoBean's. Its trackers come as three separate lists, not as
     * VideoBean's playPercentage entries.
     */
    @Keep
    public static class Video {
        public int xmltype;
        public String vastxml;
        public String videourl;
        public String iconurl;
        public String title;
        public String desc;
        public int duration;
        public int width;
        public int height;
        public List<String> playmonurls;
        public List<String> sptrackers;
        public List<String> mptrackers;
        public List<String> cptrackers;
        public Ext ext;
    }

    /**
     * Has the same fields, with the same types, as VideoExt.
     */
    @Keep
    public static class Ext {
        public String preimgurl;
        public String endhtml;
        public String endimgurl;
        public String endiconurl;
        public String endtitle;
        public String enddesc;
        public String endbuttonurl;
        public String endbutton;
        /**
         * endcomments and endrating are longs, so they read as 0 when the JSON omits them.
         */
        public long endcomments;
        public long endrating;
    }
}
