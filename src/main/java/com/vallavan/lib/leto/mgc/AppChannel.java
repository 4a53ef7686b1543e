package com.vallavan.lib.leto.mgc;

/**
 * Channels (the host app's MGC_APPID) that some SDK paths treat apart.
 */
public enum AppChannel {
    QISHI("qishi"),
    YIKE("yike"),
    YKGAMEBOX("ykgamebox");

    private final String value;

    AppChannel(String value) {
        this.value = value;
    }

    /** The channel id, compared with BaseAppUtil.getChannelID ignoring case. */
    public String getValue() {
        return value;
    }
}
