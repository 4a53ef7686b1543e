/*
 * GameCenterHomeFragment implements this, and PlayNowButton and RankTopGame receive it as their
 * listener.
 */
package com.vallavan.lib.minigame;

import com.pelnefen.game.base.bean.GameModel;
import com.vallavan.lib.minigame.bean.GameExtendInfo;

/**
 * Told when the player picks a game in the game center, to launch it.
 */
public interface IGameSwitchListener {
    void onJump(GameModel game, GameExtendInfo extendInfo);
}
