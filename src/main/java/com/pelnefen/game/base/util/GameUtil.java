/*
 * Stores each user's game lists, game details, the host app's user and other records as Gson JSON
 * in named files through LetoFileUtil, and reads them back into beans. A list file is named by
 * type and user id, so lists of different users and types never mix. saveGameRecord loads the
 * list, drops any entry with the same game id, puts the game first and writes the whole list back.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.bean.WhiteListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the SDK keeps about games and users on this device (through LetoFileUtil): each user's
 * game lists (type 1 recently played, 2 favourites; newest first), the last game details, the host
 * app's user (ThirdUser) and the channel white list.
 */
public class GameUtil {
    private static String listName(String uid, int type) {
        // For example, uid "42" and type 1 give "GAME_LIST_1_42".
        return "GAME_LIST_" + type + "_" + uid;
    }

    public static List<GameModel> loadGameList(Context context, String uid, int type) {
        String json = LetoFileUtil.loadStringFromFile(context, listName(uid, type));
        // A missing file reads as "", giving a new empty list rather than null.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The TypeToken supplies the generic type, so Gson builds GameModel objects rather than
        // maps.
        return new Gson().fromJson(json, new TypeToken<List<GameModel>>() {
        }.getType());
    }

    public static void saveGameList(Context context, String uid, int type, String json) {
        LetoFileUtil.saveJson(context, json, listName(uid, type));
    }

    /** Puts the game first in the user's list of this type, once. */
    public static void saveGameRecord(Context context, String uid, int type, GameModel game) {
        if (game == null) {
            return;
        }
        List<GameModel> games = loadGameList(context, uid, type);
        // Walks backwards so that remove(i) doesn't shift entries still to be checked; every entry
        // with the same id is removed.
        for (int i = games.size() - 1; i >= 0; i--) {
            if (games.get(i).getId() == game.getId()) {
                games.remove(i);
            }
        }
        // For example, the list [3, 5, 7] and game 5 become [5, 3, 7].
        games.add(0, game);
        saveGameList(context, uid, type, new Gson().toJson(games));
    }

    public static void saveGameDetail(Context context, GameModel game) {
        // The game must not be null, because its id names the file, e.g. "GAME_DETAIL_12".
        LetoFileUtil.saveJson(context, new Gson().toJson(game), "GAME_DETAIL_" + game.getId());
    }

    public static ThirdUser getThirdUserInfo(Context context) {
        String json = LetoFileUtil.loadStringFromFile(context, "THIRD_USER");
        // Returns null when nothing has been saved yet.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ThirdUser.class);
    }

    public static void setThirdUserInfo(Context context, ThirdUser thirdUser) {
        LetoFileUtil.saveJson(context, new Gson().toJson(thirdUser), "THIRD_USER");
    }

    /** The white list saved as "WHITE_LIST", or null. */
    public static WhiteListBean loadWhiteList(Context context) {
        String json = LetoFileUtil.loadStringFromFile(context, "WHITE_LIST");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, WhiteListBean.class);
    }

    /** The default video ad saved as "AD_VIDEO_DEFAULT" when it was last fetched, or null. */
    public static MgcAdBean loadDefaultAd(Context context) {
        String json = LetoFileUtil.loadStringFromFile(context, "AD_VIDEO_DEFAULT");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, MgcAdBean.class);
    }
}
