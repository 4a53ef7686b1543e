/*
 * Callback for the game-info lookup made when a favorite is added. On success it stores the game
 * in the user's record list of type 2, the same list that FavoritesLoadTask and FavoriteCancelTask
 * read, and reports success to the page. On failure it reports failure.
 */
package com.vallavan.lib.leto.main;

import android.os.Handler;
import android.os.Looper;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.interact.GetGameInfoInteract;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;

final class FavoriteAddListener implements GetGameInfoInteract.GetGameInfoListener {
    final WebViewFragment fragment;
    final String appId;

    FavoriteAddListener(final WebViewFragment fragment, final String appId) {
        this.fragment = fragment;
        this.appId = appId;
    }
    
    @Override
    public final void onSuccess(final GameModel gameModel) {
        final String userid = LoginManager.getUserId(this.fragment.getActivity());
        GameUtil.saveGameRecord(this.fragment.getActivity(), userid, 2, gameModel);
        // This is posted to the main looper so the WebView call runs on the UI thread, whatever
        // thread delivers this callback.
        new Handler(Looper.getMainLooper()).post(new FavoriteAddSuccessRunnable(this));
    }
    
    @Override
    public final void onFail(final String code, final String error) {
        new Handler(Looper.getMainLooper()).post(new FavoriteAddFailRunnable(this));
    }
}
