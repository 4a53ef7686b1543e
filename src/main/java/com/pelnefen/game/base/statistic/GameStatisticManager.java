/*
 * Builds each log as an ordered map and hands it to ReportTaskManager.sendLog. baseLog supplies
 * app_id, channel_id, mobile and event, and each public method adds its own fields. Only
 * statisticGameLog passes a callback; the exit and coin logs pass null.
 */
package com.pelnefen.game.base.statistic;

import android.content.Context;

import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.login.LoginManager;
import com.vallavan.lib.leto.config.AppConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK's statistics logs about games: a game event (start, ads...), a game's exit with the time
 * played, and coins got. Each goes to the server as one log (see sendLog).
 */
public class GameStatisticManager {

    /**
     * Note the order of arguments: packageType comes before duration here but after msg in the
     * longer overload.
     */
    public static void statisticGameLog(Context context, String appId, int event, int scene, String clientKey, int packageType,
                                        long duration, int fail, String msg, int compact, int mode,
                                        IntegralTaskReportManager.StatisticCallBack callBack) {
        // Forwards with game_version and ext as empty strings. For example, packageType 2 and
        // duration 30 here arrive as packageType 2 and duration 30 there, despite the reordering.
        statisticGameLog(context, appId, event, scene, clientKey, duration, fail, msg, packageType, "", "", compact, mode, callBack);
    }

    public static void statisticGameLog(Context context, String appId, int event, int scene, String clientKey,
                                        long duration, int fail, String msg, int packageType, String mgcGameVersion,
                                        String ext, int compact, int mode, IntegralTaskReportManager.StatisticCallBack callBack) {
        // Starts from the shared base fields, so every game log begins with app_id, channel_id,
        // mobile and event.
        Map<String, Object> log = baseLog(context, appId, event);
        log.put("scene", scene);
        log.put("ckey", clientKey);
        log.put("package_type", packageType);
        log.put("game_version", mgcGameVersion);
        log.put("duration", duration);
        log.put("fail", fail);
        log.put("msg", msg);
        log.put("ext", ext);
        log.put("compact", compact);
        log.put("mode", mode);
        ReportTaskManager.sendLog(log, callBack);
    }

    public static void statisticExitGameLog(Context context, AppConfig appConfig, long playedDuration, long playedTime) {
        // The event sent is LETO_GAME_EXIT's ordinal, so reordering StatisticEvent changes the
        // number the server receives.
        Map<String, Object> log = baseLog(context, appConfig.getAppId(), StatisticEvent.LETO_GAME_EXIT.ordinal());
        log.put("scene", appConfig.getScene());
        log.put("ckey", appConfig.getClientKey());
        log.put("package_type", appConfig.getPackageType());
        log.put("game_version", appConfig.getMgcGameVersion());
        log.put("compact", appConfig.getCompact());
        // duration holds playedDuration, and played_time is sent as its own field.
        log.put("duration", playedDuration);
        log.put("played_time", playedTime);
        ReportTaskManager.sendLog(log, null);
    }

    public static void statisticCoinLog(Context context, String appId, int event, String clientKey, int packageType,
                                        String mgcGameVersion, boolean coinFloat, int num, int fail, int ratio,
                                        int compact, int mode) {
        Map<String, Object> log = baseLog(context, appId, event);
        log.put("ckey", clientKey);
        log.put("package_type", packageType);
        log.put("game_version", mgcGameVersion);
        // The boolean is sent as 1 or 0.
        log.put("coin_float", coinFloat ? 1 : 0);
        log.put("coins", num);
        log.put("fail", fail);
        log.put("ratio", ratio);
        log.put("compact", compact);
        log.put("mode", mode);
        ReportTaskManager.sendLog(log, null);
    }

    static Map<String, Object> baseLog(Context context, String appId, int event) {
        // LinkedHashMap keeps insertion order, so the base fields come first and the callers'
        // fields follow in the order they are put.
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("app_id", appId);
        log.put("channel_id", BaseAppUtil.getChannelID(context));
        // Uses LoginManager.getUserId, the saved mobile, which is an empty string before any
        // login.
        log.put("mobile", LoginManager.getUserId(context));
        log.put("event", event);
        return log;
    }
}
