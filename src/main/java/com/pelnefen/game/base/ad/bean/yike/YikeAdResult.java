/*
 * Gson maps the JSON reply onto these nested classes. YikeUtil.toMgcAdBeanList then turns each
 * YikeAd into an MgcAdBean. Images, tracks and fallback pass across unchanged, and the start, mid
 * and complete tracks become the video's checkpoints.
 */
package com.pelnefen.game.base.ad.bean.yike;

import android.support.annotation.Keep;

import com.pelnefen.game.base.ad.bean.mgc.FallbackAd;
import com.pelnefen.game.base.ad.bean.mgc.VideoBean;

import java.util.List;

/**
 * Yike's reply: code 0 and the ads. An ad may name an SDK platform ad to show instead
 * (fallback); interactionType 2 downloads the app packageName from clickUrl, else deeplink or
 * clickUrl opens; tracks holds the tracking URLs of each step.
 */
@Keep
public class YikeAdResult {
    public int code;
    public String msg;
    /**
     * Null when the reply has no ads, in which case toMgcAdBeanList returns an empty list.
     */
    public List<YikeAd> ads;

    @Keep
    public static class YikeAd {
        public String adId;
        public String title;
        public String desc;
        public String icon;
        public List<String> images;
        public int interactionType;
        public String clickUrl;
        public String deeplink;
        public String packageName;
        public String appName;
        public long appSize;
        /**
         * YikeUtil puts this same object on the bean, without copying it, and appends checkpoints
         * to it.
         */
        public VideoBean video;
        /**
         * May be null. YikeUtil then uses an empty Tracks, which leaves every report list null.
         */
        public Tracks tracks;
        public FallbackAd fallback;
    }

    @Keep
    public static class Tracks {
        public List<String> show;
        public List<String> click;
        public List<String> start;
        /**
         * start, mid and complete become the 0, 0.5 and 1 checkpoints of the video. They are
         * ignored when video is null.
         */
        public List<String> mid;
        public List<String> complete;
        public List<String> downloadStart;
        public List<String> downloaded;
        public List<String> installed;
        public List<String> opened;
    }
}
