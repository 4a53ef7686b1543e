/*
 * Builds IntegralTaskLog records for integral-wall tasks and sends each one as a GET request. Each
 * builder fills the channel id and the LoginManager user id from the context, then hands the log
 * to sendReportLog with no callback. sendReportLog serialises the log to JSON, puts it in the
 * "data" query parameter of the statistics URL, and enqueues it with OkHttp. The step helpers
 * differ only in the login_type they pass (46 through 51), and all use ad_from 4.
 */
package com.pelnefen.game.base.statistic;

import android.content.Context;
import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.IntegralTaskLog;
import com.pelnefen.game.base.bean.IntegralWallInfo;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.OkHttpUtil;

import okhttp3.Request;

@Keep
public class IntegralTaskReportManager {
    static final String TAG = "IntegralTaskReportManager";

    @Keep
    public interface StatisticCallBack {
        void onFail(String code, String msg);

        void onSuccess(String body);
    }

    /**
     * Unlike sendIntegralTask, this sets only login_type 52 and the wall type. integralwall_from,
     * ad_from, fail and the wall info stay at the log's defaults.
     */
    public static void sendVideoClick(Context context, String ckey, String gameId, int integralwall_type) {
        IntegralTaskLog log = new IntegralTaskLog();
        log.setApp_id(BaseAppUtil.getChannelID(context));
        log.setMobile(LoginManager.getUserId(context));
        log.setCkey(ckey);
        log.setGame_id(gameId);
        log.setLogin_type(52);
        log.setIntegralwall_type(integralwall_type);
        sendReportLog(context, log, null);
    }

    /**
     * This is the only step helper that forwards fail; every other helper sends 0.
     */
    public static void sendLoadedIntegralTask(Context context, String ckey, String gameId, int integralwall_type, IntegralWallInfo wallInfo, int integralwall_from, int fail) {
        sendIntegralTask(context, 46, ckey, gameId, 4, integralwall_type, wallInfo, integralwall_from, fail);
    }

    public static void sendDownloadStart(Context context, String ckey, String gameId, int integralwall_type, IntegralWallInfo wallInfo, int integralwall_from) {
        sendIntegralTask(context, 47, ckey, gameId, 4, integralwall_type, wallInfo, integralwall_from, 0);
    }

    public static void sendDownloadSucceed(Context context, String ckey, String gameId, int integralwall_type, IntegralWallInfo wallInfo, int integralwall_from) {
        sendIntegralTask(context, 48, ckey, gameId, 4, integralwall_type, wallInfo, integralwall_from, 0);
    }

    public static void sendInstallSucceed(Context context, String ckey, String gameId, int integralwall_type, IntegralWallInfo wallInfo, int integralwall_from) {
        sendIntegralTask(context, 49, ckey, gameId, 4, integralwall_type, wallInfo, integralwall_from, 0);
    }

    public static void sendOpenApp(Context context, String ckey, String gameId, int integralwall_type, IntegralWallInfo wallInfo, int integralwall_from) {
        sendIntegralTask(context, 50, ckey, gameId, 4, integralwall_type, wallInfo, integralwall_from, 0);
    }

    public static void sendGetReward(Context context, String ckey, String gameId, int integralwall_type, IntegralWallInfo wallInfo, int integralwall_from) {
        sendIntegralTask(context, 51, ckey, gameId, 4, integralwall_type, wallInfo, integralwall_from, 0);
    }

    /**
     * This is the shared builder behind the step helpers. wallInfo is optional and is attached
     * only when non-null.
     */
    public static void sendIntegralTask(Context context, int login_type, String ckey, String gameId, int ad_from, int integralwall_type, IntegralWallInfo wallInfo, int integralwall_from, int fail) {
        IntegralTaskLog log = new IntegralTaskLog();
        log.setApp_id(BaseAppUtil.getChannelID(context));
        log.setMobile(LoginManager.getUserId(context));
        log.setCkey(ckey);
        log.setGame_id(gameId);
        log.setLogin_type(login_type);
        log.setIntegralwall_type(integralwall_type);
        log.setIntegralwall_from(integralwall_from);
        log.setAd_from(ad_from);
        if (wallInfo != null) {
            log.setIntegralwall_info(wallInfo);
        }
        log.setFail(fail);
        sendReportLog(context, log, null);
    }

    /**
     * A null log sends nothing and never calls callBack. Any Throwable from serialising, building
     * the URL or enqueuing is caught, so reporting never throws into the caller. The log is
     * serialised twice, once for the trace line and once for the request.
     */
    public static void sendReportLog(Context context, IntegralTaskLog log, StatisticCallBack callBack) {
        if (log != null) {
            try {
                LetoTrace.d(TAG, "report: " + new Gson().toJson(log));
                OkHttpUtil.enqueue(new Request.Builder().get().url(OkHttpUtil.appendUrlParam(SdkApi.sendStatisticLog(), "data", new Gson().toJson(log))).build(), new StatisticCallbackWrapper(callBack));
            } catch (Throwable th) {
            }
        }
    }
}
