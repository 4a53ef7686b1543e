/*
 * Builds a statistics log as an ordered map of channel id, user id, event, step and type,
 * serialises it to JSON with Gson and sends it as the "data" query parameter of a GET to the
 * statistics URL. The request is queued on the shared okhttp client, so sending returns at once.
 * Its reply goes through StatisticCallbackWrapper, so the callback, if any, runs later on okhttp's
 * thread.
 */
package com.pelnefen.game.base.statistic;

import android.content.Context;

import com.google.gson.Gson;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.OkHttpUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Sends statistics logs: as the "data" query of a GET to the statistics URL, the reply going to
 * the callback when there is one. A game's screen keeps one to report the steps of its start.
 */
public class ReportTaskManager {

    /** A step (LoginStepEvent) of an event (StatisticEvent) of the game's screen, of the given type. */
    public void sendEvent(Context context, int event, int step, int type, IntegralTaskReportManager.StatisticCallBack callBack) {
        // LinkedHashMap keeps insertion order, so the JSON lists the keys in the order they are
        // put below.
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("channel_id", BaseAppUtil.getChannelID(context));
        log.put("mobile", LoginManager.getUserId(context));
        log.put("event", event);
        log.put("step", step);
        log.put("type", type);
        sendLog(log, callBack);
    }

    /**
     * Package-private, so any class in this package can send its own map through the same path;
     * the request runs asynchronously and this returns before the reply.
     */
    static void sendLog(Map<String, Object> log, IntegralTaskReportManager.StatisticCallBack callBack) {
        Request request = new Request.Builder().get()
                .url(OkHttpUtil.appendUrlParam(SdkApi.sendStatisticLog(), "data", new Gson().toJson(log))).build();
        OkHttpUtil.enqueue(request, new StatisticCallbackWrapper(callBack));
    }
}
