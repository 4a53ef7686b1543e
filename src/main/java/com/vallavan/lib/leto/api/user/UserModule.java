/*
 * Serves the user-related calls named in the annotation. The HTTP calls build a request bean from
 * the app config and login state, serialize it with Gson into a "data" query parameter, and
 * enqueue a GET through OkHttpUtil. A per-call callback class then parses the reply and answers
 * through callBackResult. login stores a code in the config that getUserInfo and code2Session
 * later send, and code2Session stores the session key as the user token that checkSession sends,
 * so each of these depends on the earlier ones having succeeded.
 */
package com.vallavan.lib.leto.api.user;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.api.PermissionRequest;
import com.vallavan.lib.leto.api.bean.JsCode2SessionRequestBean;
import com.vallavan.lib.leto.api.bean.UserInfoRequestBean;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.bean.LoginRequestBean;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.interact.MgcPropertyApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.OkHttpUtil;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"login", "getUserInfo", "webapi_getuserinfo", "checkSession", "code2Session", "exitMiniProgram", "authorize", "getUserProperty"})
public final class UserModule extends AbsModule {
    private final String tag = "UserModule";

    // Package-visible so that the callbacks can read the app id and store the login code and the
    // user token.
    AppConfig config;

    // Read once from the config. An empty value makes checkSession, getUserInfo and login answer
    // code 1 without sending anything.
    private String tempPath;

    public UserModule(Context context, AppConfig config) {
        super(context);
        this.config = config;
        tempPath = config.getMiniAppTempPath(context);
    }

    public final void authorize(String paramString, String paramWidgetParams, IApiCallback callback) {
        JSONObject data = new JSONObject();
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject(paramWidgetParams);
            String scope = jsonParams.optString("scope");
            // Only "scope.record" needs a check. If RECORD_AUDIO is already granted, it answers
            // code 0. Otherwise the event, the raw params and the callback are handed to the
            // container along with the permission to request, and no answer is sent from here.
            // Every other scope answers 0 at once.
            if("scope.record".equalsIgnoreCase(scope)){
                int permissionCheck = ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
                if(permissionCheck == PackageManager.PERMISSION_GRANTED){
                    data.put("errMsg", "OK");
                    callback.onResult(packageResultData(0, null));
                }else{
                    PermissionRequest requestResult = new PermissionRequest();
                    requestResult.event = paramString;
                    requestResult.params = paramWidgetParams;
                    requestResult.callback = callback;
                    mLetoContainer.onPermissionRequested(new String[]{Manifest.permission.RECORD_AUDIO},requestResult);
                }
            }else{
                data.put("errMsg", "OK");
                callback.onResult(packageResultData(0, null));
            }

        } catch (JSONException e) {
            // Malformed JSON parameters give code 1 here.
            callback.onResult(packageResultData(1, null));
        }
    }

    public final void checkSession(String paramString, String s, IApiCallback callback) {
        String checkSessionUrl = SdkApi.checkSession();
        if (TextUtils.isEmpty(tempPath) || TextUtils.isEmpty(checkSessionUrl)) {
            callback.onResult(packageResultData(paramString, 1, null));
            return;
        }
        try{
            BaseRequestBean checkSession = new BaseRequestBean();
            // The request sends the user token stored by a successful code2Session. The session
            // counts as valid when the server answers code 200 with status 1.
            checkSession.setUser_token(config.getUserToken(mContext));
            JsonObject data = new JsonObject();
            data.addProperty("data", new Gson().toJson(checkSession));

            // The bean is sent as Gson JSON in the "data" query parameter of a GET, and
            // CheckSessionCallback handles the reply when it arrives.
            Request request = new Request.Builder().get().url(OkHttpUtil.appendUrlParam(checkSessionUrl, "data", new Gson().toJson(checkSession))).build();
            OkHttpUtil.enqueue(request, new CheckSessionCallback(this, callback, paramString));

        }catch (Exception e){
            // Failures before the request is queued are answered through handlerCallBackResult,
            // the same path the callbacks use.
            handlerCallBackResult(callback, paramString, 1, null);
        }
    }

    public final void code2Session(String paramString, String s, IApiCallback callback) {
        String code2SessionUrl = SdkApi.code2Session();
        try {
            JsCode2SessionRequestBean jsCode2SessionRequestBean = new JsCode2SessionRequestBean();
            jsCode2SessionRequestBean.setAppid(config.getAppId());
            // The grant type and the secret are fixed at "1". The js_code is the one LoginCallback
            // stored, so calling this before a successful login sends whatever code the config
            // holds.
            jsCode2SessionRequestBean.setGrant_type("1");
            jsCode2SessionRequestBean.setSecret("1");
            jsCode2SessionRequestBean.setJs_code(config.getCode());
            JsonObject data = new JsonObject();
            data.addProperty("data", new Gson().toJson(jsCode2SessionRequestBean));

            Request request = new Request.Builder().get().url(OkHttpUtil.appendUrlParam(code2SessionUrl, "data", new Gson().toJson(jsCode2SessionRequestBean))).build();
            OkHttpUtil.enqueue(request, new SessionKeyCallback(this, callback, paramString));
        } catch (Exception e) {
            e.printStackTrace();
            handlerCallBackResult(callback, paramString, 1, null);
        }
    }

    public final void exitMiniProgram(String paramString, String s, IApiCallback callback){
        callback.onResult(packageResultData(paramString, 0, null));
        // The result is sent before the container is killed, so the caller gets its answer first.
        mLetoContainer.killContainer();
    }

    public final void getUserInfo(String paramString, String s, IApiCallback callback) {
        String userInfoUrl = SdkApi.getUserInfo();
        if (TextUtils.isEmpty(tempPath) || TextUtils.isEmpty(userInfoUrl)) {
            callback.onResult(packageResultData(paramString, 1, null));
            return;
        }
        try {
            UserInfoRequestBean requestBean = new UserInfoRequestBean();
            // The request combines the channel id, app id, login code and signed-in user id.
            // UserInfoCallback handles the reply and caches it.
            requestBean.setFrom_app_id(BaseAppUtil.getChannelID(mContext));
            requestBean.setApp_id(config.getAppId());
            requestBean.setCode(config.getCode());
            requestBean.setMgc_mobile(LoginManager.getUserId(mContext));
            JsonObject data = new JsonObject();
            data.addProperty("data", new Gson().toJson(requestBean));

            Request request = new Request.Builder().get().url(OkHttpUtil.appendUrlParam(userInfoUrl, "data", new Gson().toJson(requestBean))).build();
            OkHttpUtil.enqueue(request, new UserInfoCallback(this, callback, paramString));
        } catch (Exception e) {
            callback.onResult(packageResultData(paramString, 1, null));
        }
    }

    public final void getUserProperty(String paramString, String s, IApiCallback callback){
        String userId = LoginManager.getUserId(mContext);
        MgcPropertyApi mgcPropertyApi = new MgcPropertyApi();
        // There is no URL or temp path check here. MgcPropertyApi makes the request for the
        // signed-in user, and PropertyCallback answers.
        mgcPropertyApi.requestMgcProperty(mContext, userId, new PropertyCallback(this, callback, paramString));
    }


    public final void login(String paramString, String s, IApiCallback callback) {
        String loginUrl = SdkApi.getCode();
        if (TextUtils.isEmpty(tempPath) || TextUtils.isEmpty(loginUrl)) {
            callback.onResult(packageResultData(paramString, 1, null));
            return;
        }
        try {
            LoginRequestBean loginRequestBean = new LoginRequestBean();
            // The request pairs the user id and token of the SDK login with the app id.
            // LoginCallback stores the code from a 200 reply in the config.
            loginRequestBean.setMobile(LoginManager.getUserId(mContext));
            loginRequestBean.setUser_token(LoginManager.getUserToken(mContext));
            loginRequestBean.setApp_id(config.getAppId());
            JsonObject data = new JsonObject();
            data.addProperty("data", new Gson().toJson(loginRequestBean));
            String value = new Gson().toJson(loginRequestBean);
            // the request carries the user token, so its body is not logged
            LetoTrace.d(tag, "login req sent");
            Request request = new Request.Builder().get().url(OkHttpUtil.appendUrlParam(loginUrl, "data", value)).build();
            OkHttpUtil.enqueue(request, new LoginCallback(this, callback, paramString));
        } catch (Exception e) {
            callback.onResult(packageResultData(paramString, 1, null));
        }
    }

    // Alias that re-runs code2Session, fetching a fresh session key with the current login code.
    public final void refreshSession(String paramString, String s, IApiCallback callback) {
        code2Session(paramString, s, callback);
    }

    // Lets the request callbacks of this package reach the inherited protected members.
    static Handler mainHandler() {
        return HANDLER;
    }

    // Single entry point for the callback classes. It delegates to the inherited
    // handlerCallBackResult with the call name, the code (0 on success paths, 1 on failure paths)
    // and optional data.
    void callBackResult(IApiCallback callback, String callbackName, int code, JSONObject data) {
        handlerCallBackResult(callback, callbackName, code, data);
    }
}
