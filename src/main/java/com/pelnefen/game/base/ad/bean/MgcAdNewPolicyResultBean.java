/*
 * Gson fills the private fields by reflection, and only getters exist. getData is null when the
 * reply carries no data object.
 */
package com.pelnefen.game.base.ad.bean;

import android.support.annotation.Keep;

/**
 * The ad policy reply: code 200 and the policy as data.
 */
@Keep
public class MgcAdNewPolicyResultBean {
    private int code;
    private MgcAdNewPolicy data;

    public int getCode() {
        return code;
    }

    public MgcAdNewPolicy getData() {
        return data;
    }
}
