/*
 * Lists the kinds of game event a statistics log reports; reordering the constants changes the
 * numbers sent.
 */
package com.pelnefen.game.base.statistic;

/**
 * What a statistics log reports; the server gets the ordinal as "event".
 */
public enum StatisticEvent {
    LETO_GAME_START,
    LETO_GAME_EXIT,
    LETO_INGAMEAD_REQUEST,
    LETO_VIDEO_AD_PLAY_FINISHED,
    LETO_HIGH_COIN_GOT,
    LETO_COIN_GAMECENTER_VIDEO_GETCOINS,
    LETO_COIN_GAMECENTER_GETCOINS
}
