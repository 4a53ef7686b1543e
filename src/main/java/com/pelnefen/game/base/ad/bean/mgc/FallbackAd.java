/*
 * Names another platform's ad by platform, app id and position id. It is Serializable because
 * MgcAdBean, which holds it, is serialized with it.
 */
package com.pelnefen.game.base.ad.bean.mgc;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The SDK platform ad that Yike names to show in its place.
 */
@Keep
public class FallbackAd implements Serializable {
    public String platform;
    public String appId;
    public String posId;
}
