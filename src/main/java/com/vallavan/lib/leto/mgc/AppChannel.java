/*
 * Lists channel ids that get separate handling; getValue returns the constant's name, such as
 * "YIKE".
 */
package com.vallavan.lib.leto.mgc;

/**
 * Channels (the host app's MGC_APPID) that some SDK paths treat apart.
 */
public enum AppChannel {
    QISHI,
    YIKE,
    YKGAMEBOX;

    /** The channel id, compared with BaseAppUtil.getChannelID ignoring case. */
    public String getValue() {
        return name();
    }
}
