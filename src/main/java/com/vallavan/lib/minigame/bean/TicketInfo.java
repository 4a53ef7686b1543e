/*
 * One game's ticket as read from the reply. The snake_case field game_id is exposed through
 * getGameId.
 */
package com.vallavan.lib.minigame.bean;

import android.support.annotation.Keep;

/**
 * A ladder game's entry ticket: the coins one match costs.
 */
@Keep
public class TicketInfo {
    private String game_id;
    private int ticket;

    public String getGameId() {
        return game_id;
    }

    public int getTicket() {
        return ticket;
    }
}
