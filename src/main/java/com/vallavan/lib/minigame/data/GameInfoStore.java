/*
 * Keeps shared lookup tables keyed by app id: game icons filled from a game center response, and
 * ticket info set per game. All state is static, so every caller sees the same maps and flags.
 */
package com.vallavan.lib.minigame.data;

import com.pelnefen.game.base.bean.GameModel;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterResultBean;
import com.vallavan.lib.minigame.bean.TicketInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 存储游戏图标以及游戏券信息
 */
public class GameInfoStore {

    private static Map<String, String> gameIcons = new HashMap<>();

    public static boolean loaded = false;
    public static boolean enabled;

    public static int unitValue = 1;

    /**
     * Only groups whose compact value is 19 add icons, and a null group or game list is skipped.
     * data itself must not be null. Entries are added or overwritten but never removed, so a later
     * load replaces the icons for repeated app ids.
     */
    public static void loadGameIcons(GameCenterResultBean data) {
        if (data.getGameCenterData() != null) {
            for (GameCenterData item : data.getGameCenterData()) {
                if (item.getCompact() == 19) {
                    if (item.getGameList() != null) {
                        for (GameModel info : item.getGameList()) {
                            gameIcons.put(info.getAppId(), info.getIcon());
                        }
                    }
                }
            }
        }
    }

    private static Map<String, TicketInfo> ticketInfos = new HashMap<>();

    /**
     * Returns 0 when no ticket info was stored for appId.
     */
    public static int getTicket(String appId) {
        TicketInfo info = ticketInfos.get(appId);
        if (info != null) {
            return info.getTicket();
        }
        return 0;
    }

    public static String getGameIcon(String appId) {
        return gameIcons.get(appId);
    }

    public static void setTicketInfo(String appId, TicketInfo info) {
        ticketInfos.put(appId, info);
    }
}
