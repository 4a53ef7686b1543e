package com.umeng.socialize.bean;

/**
 * Stand-in for the umeng share SDK's platform names (the share/sign-in service is not rebuilt).
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
