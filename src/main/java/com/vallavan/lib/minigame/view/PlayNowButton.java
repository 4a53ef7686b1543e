/*
 * Shows one game as a padded text line and passes taps to PlayNowClickListener. That listener gets
 * this button, and with it the game, position, extendInfo and switch listener.
 */
package com.vallavan.lib.minigame.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.pelnefen.game.base.bean.GameModel;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameExtendInfo;

/**
 * A game of a game center section, under its name: a tap plays it now (a game not online yet
 * only says so).
 */
public class PlayNowButton extends TextView {
    final String tag = "PlayNowButton";
    final GameModel game;
    final int position;
    /**
     * Each button owns its own GameExtendInfo, so one game's tap position never overwrites
     * another's.
     */
    final GameExtendInfo extendInfo = new GameExtendInfo();
    final IGameSwitchListener gameSwitchListener;

    public PlayNowButton(Context context, GameModel game, int position, IGameSwitchListener listener) {
        super(context);
        this.game = game;
        this.position = position;
        this.gameSwitchListener = listener;
        setText(game.getName());
        setTextColor(Color.parseColor("#333333"));
        // 12 dp in pixels, truncated, e.g. 36 at density 3 and 18 at density 1.5.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setOnClickListener(new PlayNowClickListener(this));
    }
}
