/*
 * Holder of the home's section list. The list may be null, which showGameCenter checks before
 * using it.
 */
package com.vallavan.lib.minigame.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * The game center's home: its sections, in order.
 */
@Keep
public class GameCenterResultBean {
    private List<GameCenterData> gameCenterData;

    public List<GameCenterData> getGameCenterData() {
        return gameCenterData;
    }
}
