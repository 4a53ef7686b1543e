/*
 * Serializable video shared by the ad sources. YikeAdResult embeds this type directly, so Gson
 * fills it straight from the reply.
 */
package com.pelnefen.game.base.ad.bean.mgc;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An ad's video: videourl, or a VAST document (xmltype 1, vastxml); its texts, duration (seconds)
 * and size; the tracking URLs of loading, playing and each played fraction; what shows at the end
 * (endhtml, endurl, endimg, or the end card in ext).
 */
@Keep
public class VideoBean implements Serializable {
    public int xmltype;
    public String vastxml;
    public String videourl;
    public String iconurl;
    public String title;
    public String desc;
    public int duration;
    public int width;
    public int height;
    public String endhtml;
    public String endurl;
    public String endimg;
    public List<String> playmonurls;
    public List<String> loadedtrackers;
    /**
     * Starts as an empty list so checkpoints can be appended. YikeUtil adds its three entries
     * after whatever the reply already put here.
     */
    public List<PlayPercentage> playPercentage = new ArrayList<>();
    public VideoExt ext;
}
