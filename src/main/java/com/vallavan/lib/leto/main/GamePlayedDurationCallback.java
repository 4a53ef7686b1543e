/*
 * Receives the played duration once it is known and passes it, with the app id, to the registered
 * played-duration listener if there is one. The game is closed whether or not a listener exists.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.interfaces.OnPlayedDurationCallback;

final class GamePlayedDurationCallback implements OnPlayedDurationCallback
{
    final LetoActivity activity;
    
    GamePlayedDurationCallback(final LetoActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onPlayedDuration(final long n) {
        if (Leto.getInstance() != null && Leto.getInstance().getLetoPlayedDurationListener() != null) {
            Leto.getInstance().getLetoPlayedDurationListener().getPlayedDurations(activity.appConfig.getAppId(), n);
        }
        activity.closeGame();
    }
}
