/*
 * Both checks always return false, so callers take the non-MGC path and never skip the end page.
 */
package com.vallavan.lib.leto.api.mgc;

/**
 * How the SDK's own (MGC) ads behave in this app: its ads come from the ad networks, not from
 * MGC, and their end pages are shown.
 */
public final class MgcAdUtil {
    /** Whether the ad shown is MGC's own, whose end card needs no detail page. */
    public static boolean isMgcAd() {
        return false;
    }

    /** Whether the landing page after a video is left out. */
    public static boolean shouldSkipEndPage() {
        return false;
    }
}
