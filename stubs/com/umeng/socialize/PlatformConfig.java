package com.umeng.socialize;

/**
 * Stand-in for the umeng share SDK's platform keys: it keeps the WeChat app id and secret.
 */
public class PlatformConfig {
    public static String weixinId;
    public static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
