/*
 * A flat body made only of public fields. @Keep stops code shrinking from renaming or removing
 * them, so the JSON keys keep the field names.
 */
package com.pelnefen.game.base.ad.bean;

import android.support.annotation.Keep;

/**
 * An ad dot (the SDK's own show or click report of an ad), sent as JSON: the ad's app and
 * position, the game, the player and the device; pt 5 video or 0 banner, ad_op 1 show or 2 click.
 */
@Keep
public class MgcAdDotRequestBean {
    public String ad_app_id;
    public String ad_posId;
    public int pt;
    public String gameid;
    public String pack;
    public String gameagentid;
    public int origin;
    public String mobile;
    public String guid;
    public String code;
    public String macid;
    public String androidid;
    /**
     * ua and userua are separate fields, and each is sent as given.
     */
    public String ua;
    public String imei;
    public String device_id;
    public String mac;
    public String network;
    public String userua;
    public String local_ip;
    public int ad_op;
}
