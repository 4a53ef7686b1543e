/*
 * Holds one section as read from the server reply. Nothing here assigns the fields; @Keep keeps
 * them from being removed or renamed when the app is shrunk.
 */
package com.vallavan.lib.minigame.bean;

import android.support.annotation.Keep;

import com.pelnefen.game.base.bean.GameModel;

import java.util.List;

/**
 * One section of the game center: its name, its style (compact: 2 a ranking, 19 ladder games,
 * whose entry tickets come with it) and its games.
 */
@Keep
public class GameCenterData {
    /**
     * The compact value for which GameCenterHomeFragment shows the first games as rank-top views.
     */
    public static final int COMPACT_RANKING = 2;

    private String name;
    private int compact;
    private List<GameModel> gameList;
    private List<TicketInfo> ticketList;

    public String getName() {
        return name;
    }

    public int getCompact() {
        return compact;
    }

    public List<GameModel> getGameList() {
        return gameList;
    }

    public List<TicketInfo> getTicketList() {
        return ticketList;
    }
}
