/*
 * Callbacks an ad raises to whoever created it: onAdLoaded carries the ad's type and onFailed a
 * message.
 */
package com.pelnefen.game.base.ad;

/**
 * What an ad tells its user: loaded, shown, clicked, closed, failed, or its reward earned.
 */
public interface IAdListener {
    void onAdLoaded(int adType);

    void onPresent();

    void onClick();

    void onDismissed();

    void onFailed(String msg);

    void onStimulateSuccess();
}
