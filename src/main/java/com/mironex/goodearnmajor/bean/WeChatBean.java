/*
 * Read-only holder whose three fields have getters only, so their values can come only from
 * deserialisation. Being Serializable, the object can be put in an Intent or a Bundle.
 */
package com.mironex.goodearnmajor.bean;

import java.io.Serializable;

/**
 * The WeChat profile that sign-in returns, filled by Gson from the sign-in map's keys.
 */
public class WeChatBean implements Serializable {
    private String unionid;
    private String screen_name;
    private String profile_image_url;

    public String getUnionid() {
        return unionid;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }
}
