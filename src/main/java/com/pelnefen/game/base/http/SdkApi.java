/*
 * Static getters that return one endpoint URL per call, built anew each time by joining BASE_URL
 * and a path. Callers hand these URLs to RxVolley together with an HttpParamsBuild body and an
 * HttpCallbackDecode reply.
 */
package com.pelnefen.game.base.http;

/**
 * The SDK server's URLs. Every one is built on BASE_URL, the one place that names the host.
 */
public class SdkApi {
    public static boolean isTestServer = false;

    /**
     * Ends in a slash, so every path below is written without a leading one.
     */
    private static final String BASE_URL = "https://sdk.vendor.example/api/v7/";

    /**
     * Game data endpoints, all under minigame/.
     */
    public static String getGameInfo() {
        return BASE_URL + "minigame/gameinfo";
    }

    public static String getGameOnGuessYouLike() {
        return BASE_URL + "minigame/guessyoulike";
    }

    public static String getGameOnSingleTop() {
        return BASE_URL + "minigame/singletop";
    }

    public static String getLockScreenGame() {
        return BASE_URL + "minigame/lockscreen";
    }

    /**
     * User account endpoints, under user/.
     */
    public static String getCode() {
        return BASE_URL + "user/getcode";
    }

    public static String verifyUser() {
        return BASE_URL + "user/verify";
    }

    public static String getMgcProperty() {
        return BASE_URL + "user/property";
    }

    public static String syncUserInfo() {
        return BASE_URL + "user/syncuserinfo";
    }

    public static String getSynchroAccount() {
        return BASE_URL + "user/synchroaccount";
    }

    public static String getAppUserInfo() {
        return BASE_URL + "user/appuserinfo";
    }

    public static String getThirdSync() {
        return BASE_URL + "user/thirdsync";
    }

    public static String getThirdGuid() {
        return BASE_URL + "user/thirdguid";
    }

    public static String getUserInfo() {
        return BASE_URL + "user/userinfo";
    }

    public static String checkSession() {
        return BASE_URL + "user/checksession";
    }

    public static String code2Session() {
        return BASE_URL + "user/code2session";
    }

    /**
     * Not the same path as mgcAddCoin, which sits under mgc/coin/.
     */
    public static String addCoin() {
        return BASE_URL + "coin/add";
    }

    public static String getGameCenterData() {
        return BASE_URL + "gamecenter/home";
    }

    /**
     * The mgc/coin/ group covers getting, pre-adding, adding, reporting and spending coins.
     */
    public static String getUserCoin() {
        return BASE_URL + "mgc/coin/get";
    }

    public static String preAddCoin() {
        return BASE_URL + "mgc/coin/preadd";
    }

    public static String mgcAddCoin() {
        return BASE_URL + "mgc/coin/add";
    }

    public static String reportThirdpartyMintage() {
        return BASE_URL + "mgc/coin/mintage";
    }

    public static String spendCoin() {
        return BASE_URL + "mgc/coin/spend";
    }

    /**
     * Device, channel and statistics endpoints, one path each.
     */
    public static String reportDeviceInfo() {
        return BASE_URL + "device/report";
    }

    public static String getWhiteList() {
        return BASE_URL + "channel/whitelist";
    }

    public static String sendStatisticLog() {
        return BASE_URL + "statistic/log";
    }

    /**
     * Ad endpoints, all under ad/.
     */
    public static String getAdSettingInfo() {
        return BASE_URL + "ad/setting";
    }

    public static String getDefaultVideo() {
        return BASE_URL + "ad/defaultvideo";
    }

    public static String getIntegralWallTaskList() {
        return BASE_URL + "ad/integralwall";
    }

    public static String getMgcAdShowDot() {
        return BASE_URL + "ad/showdot";
    }

    public static String getMgcAdClickDot() {
        return BASE_URL + "ad/clickdot";
    }

    /**
     * Used by the login dialog's send-code button with the body {"mobile": ...}; only the reply's
     * code is used.
     */
    public static String getSmsCode() {
        return BASE_URL + "user/smscode";
    }

    /**
     * Used by the login dialog's submit button with mobile and sms_code; the reply's data is
     * decoded as a LoginResultBean.
     */
    public static String smsLogin() {
        return BASE_URL + "user/smslogin";
    }

    /**
     * The only endpoint under pay/.
     */
    public static String queryOrder() {
        return BASE_URL + "pay/queryorder";
    }
}
