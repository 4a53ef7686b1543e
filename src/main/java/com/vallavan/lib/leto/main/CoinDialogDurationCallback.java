/*
 * Ends the close path of CoinClickListener: it forwards the played time with the running game's id
 * to Leto's played-duration listener, then asks the activity to close the game.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.interfaces.OnPlayedDurationCallback;

/**
 * Coin dialog callback for CoinClickListener. It reports the played duration before the follow-up
 * step.
 */
final class CoinDialogDurationCallback implements OnPlayedDurationCallback
{
    final CoinClickListener parent;
    
    CoinDialogDurationCallback(final CoinClickListener parent) {
        super();
        this.parent = parent;
    }
    
    @Override
    public final void onPlayedDuration(final long n) {
        // The duration listener is optional; the follow-up runs whether or not one is registered.
        if (Leto.getInstance() != null && Leto.getInstance().getLetoPlayedDurationListener() != null) {
            Leto.getInstance().getLetoPlayedDurationListener().getPlayedDurations(parent.activity.appConfig.getAppId(), n);
        }
        // closeGame may show a ladder result view instead of finishing the activity.
        parent.activity.closeGame();
    }
}
