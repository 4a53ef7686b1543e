/*
 * For each dot request, DotRequestCallback calls one of these two methods.
 */
package com.vallavan.lib.leto.api.ad;

/**
 * Told whether an ad dot (a report sent to an ad's dot URL by AdDotReporter) went through.
 */
public interface DotCallback {

    void onDotSuccess();

    void onDotFail();
}
