/*
 * Filled by VastParser with the MediaFile element's trimmed text.
 */
package com.vallavan.lib.leto.api.ad.vast;

/**
 * A MediaFile of a VAST ad: the video's address.
 */
public class VastMediaFile {
    public String url;
}
