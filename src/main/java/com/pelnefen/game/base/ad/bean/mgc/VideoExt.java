/*
 * Serializable holder for a video's cover and end card, with the same fields as Ad.Ext.
 */
package com.pelnefen.game.base.ad.bean.mgc;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The video's cover (preimgurl) and its end card: image, icon, title, description, button text
 * and target, comment count and rating.
 */
@Keep
public class VideoExt implements Serializable {
    public String preimgurl;
    public String endhtml;
    public String endimgurl;
    public String endiconurl;
    public String endtitle;
    public String enddesc;
    public String endbuttonurl;
    public String endbutton;
    /**
     * Counts are longs and read as 0 when absent.
     */
    public long endcomments;
    public long endrating;
}
