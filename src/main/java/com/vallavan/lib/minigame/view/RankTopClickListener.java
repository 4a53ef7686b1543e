/*
 * Click handler for a top-ranked game that passes the game and its extend info to the switch
 * listener.
 */
package com.vallavan.lib.minigame.view;

import android.view.View;

class RankTopClickListener implements View.OnClickListener {
    final RankTopGame rankTopGame;

    RankTopClickListener(RankTopGame rankTopGameArg) {
        rankTopGame = rankTopGameArg;
    }

    @Override
    public void onClick(View v) {
        // The 1-based position is written before the null check, so extendInfo changes even when
        // there is no listener.
        rankTopGame.extendInfo.setPosition(rankTopGame.position + 1);
        if (rankTopGame.gameSwitchListener != null) {
            rankTopGame.gameSwitchListener.onJump(rankTopGame.game, rankTopGame.extendInfo);
        }
    }
}
