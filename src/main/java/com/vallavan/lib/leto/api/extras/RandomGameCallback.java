/*
 * Handles the guess-you-like list fetched after a failed game lookup. It picks one game at random
 * and looks it up again with fallback off, or ends the request with status 1 if the list is empty
 * or the fetch fails.
 */
package com.vallavan.lib.leto.api.extras;

import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.interact.GameListApi;

import java.util.List;
import java.util.Random;

/**
 * Picks a random game from the fetched list and opens it.
 */
final class RandomGameCallback implements GameListApi.GameListListener {

    final IApiCallback callback;
    final String callbackId;
    final NavigationModule navigation;

    RandomGameCallback(NavigationModule navigation, IApiCallback callback, String callbackId) {
        this.navigation = navigation;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public void onSuccess(List<GameModel> list) {
        if (list.isEmpty()) {
            this.navigation.sendResult(this.callback, this.callbackId, 1/*default failure*/);
        } else {
            // nextInt(size) yields 0 to size-1, so a list of 3 picks index 0, 1 or 2 with equal
            // chance.
            GameModel game = list.get(new Random().nextInt(list.size()));
            this.navigation.fetchGameInfo(String.valueOf(game.getId()), this.callbackId, this.callback, false);
        }
    }

    @Override
    public void onFailure() {
        this.navigation.sendResult(this.callback, this.callbackId, 1/*default failure*/);
    }
}
