/*
 * Receives the result of the game detail request. A failure is only logged, and a success is
 * handed on the UI thread to GameDetailTask, together with the model this callback was built with.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.interact.GetGameInfoInteract;
import com.pelnefen.game.base.util.BaseAppUtil;

final class GameInfoCallback implements GetGameInfoInteract.GetGameInfoListener
{
    final GameModel model;
    final LetoActivity activity;
    
    GameInfoCallback(final LetoActivity activity, final GameModel model) {
        super();
        this.activity = activity;
        this.model = model;
    }
    
    @Override
    public final void onFail(final String code, final String msg) {
        LetoTrace.e("LetoActivity", "get game detail error:" + msg);
    }
    
    @Override
    public final void onSuccess(final GameModel gameModel) {
        // A destroyed activity drops the result, so no task touches its views after teardown.
        if (BaseAppUtil.isDestroy(activity)) {
            return;
        }
        activity.runOnUiThread(new GameDetailTask(this, gameModel));
    }
}
