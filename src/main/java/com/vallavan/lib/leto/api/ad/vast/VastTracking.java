/*
 * Filled by VastParser: event from the element's attribute, url from its trimmed text.
 */
package com.vallavan.lib.leto.api.ad.vast;

/**
 * A Tracking of a VAST ad: the address to call at an event ("start", "midpoint", "complete"...).
 */
public class VastTracking {
    public String event;
    public String url;
}
