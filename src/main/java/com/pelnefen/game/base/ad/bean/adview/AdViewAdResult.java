/*
 * Top-level JSON reply. ad is null when the reply has no ad array, so check it before iterating.
 */
package com.pelnefen.game.base.ad.bean.adview;

import android.support.annotation.Keep;

import java.util.List;

/**
 * AdView's reply: res 1 and the ads.
 */
@Keep
public class AdViewAdResult {
    public int res;
    public List<Ad> ad;
}
