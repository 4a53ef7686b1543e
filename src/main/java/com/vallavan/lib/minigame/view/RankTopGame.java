/*
 * Inflates the rank-top layout into itself, shows the rank and game name, and passes taps to
 * RankTopClickListener. That listener gets this view, which carries the game, position, extendInfo
 * and switch listener.
 */
package com.vallavan.lib.minigame.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameExtendInfo;

/**
 * A game at the top of a ranking, with its rank; a tap plays it.
 */
public class RankTopGame extends LinearLayout {
    final GameModel game;
    /**
     * The 0-based place in the section's game list. GameCenterHomeFragment only creates this view
     * for places 0 to 2, shown as ranks 1 to 3.
     */
    final int position;
    final GameExtendInfo extendInfo = new GameExtendInfo();
    final IGameSwitchListener gameSwitchListener;

    public RankTopGame(Context context, GameModel game, int position, IGameSwitchListener listener) {
        super(context);
        this.game = game;
        this.position = position;
        this.gameSwitchListener = listener;
        // Inflating with attachToRoot set to true makes this view the parent, so the findViewById
        // calls below search inside it.
        LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_mgc_rank_top_game"), this, true);
        ((TextView) findViewById(MResource.getIdByName(context, "R.id.rank"))).setText(String.valueOf(position + 1));
        ((TextView) findViewById(MResource.getIdByName(context, "R.id.name"))).setText(game.getName());
        setOnClickListener(new RankTopClickListener(this));
    }
}
