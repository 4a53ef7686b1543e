/*
 * Pushes user data to the server, or fetches it back, with one POST per public static method. Most
 * methods first check their input and report a failure with code "-1" straight to the listener,
 * sending nothing. Each method then fills a request bean, turns it into JSON with Gson, wraps it
 * in HttpParamsBuild and sends it through RxVolley with caching off and the loading display
 * disabled. The reply goes to an HttpCallbackDecode subclass chosen per operation. Four methods
 * share the account-sync endpoint and differ only in which request fields they set.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.vallavan.lib.leto.model.RefreshUserInfoRequestBean;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.bean.SyncUserInfoRequestBean;
import com.pelnefen.game.base.bean.ThirdSyncResultBean;
import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.http.SdkConstant;
import com.pelnefen.game.base.listener.GetAppUserInfoListener;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.so.SdkNative;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.PhoneUtil;

public final class UserInfoSync {

    /**
     * Sends only the mobile and the user token to the user-info sync endpoint. There is no input
     * check, and the reply reaches the listener through SyncUserInfoCallback without being stored.
     */
    public static void syncUserInfo(Context context, String mobile, String user_token, final SyncUserInfoListener listener) {
        try {
            LetoTrace.d("syncUserInfo", "mobile:" + mobile);
            SyncUserInfoRequestBean requestBean = new SyncUserInfoRequestBean();
            requestBean.setMobile(mobile);
            requestBean.setUser_token(user_token);
            String params = new Gson().toJson(requestBean);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(params);
            // SyncUserInfoCallback takes no authkey, unlike the callbacks of every other method in
            // this class.
            HttpCallbackDecode<LoginResultBean> httpCallback = new SyncUserInfoCallback(context, listener);
            httpCallback.setShowTs(false);
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(false);
            httpCallback.setLoadMsg(context.getResources().getString(MResource.getIdByName(context,
                    "R.string.loading")));
            new RxVolley.Builder().url(SdkApi.syncUserInfo()).params(httpParamsBuild.getHttpParams())
                    .httpMethod(RxVolley.Method.POST).callback(httpCallback)
                    .setTag(context).shouldCache(false).doTask();
        } catch (Exception e) {

        }
    }

    /**
     * 同步用户头像
     */
    public static void syncUserImage(Context context, String image_url, final SyncUserInfoListener listener) {
        try {
            LetoTrace.d("syncUserImage", "photo:" + image_url);
            // A null or empty image URL fails at once with "-1" and the avatar-empty message. No
            // request is made.
            if (TextUtils.isEmpty(image_url)) {
                if (listener != null) {
                    listener.onFail("-1", context.getResources().getString(MResource.getIdByName(context,
                            "R.string.leto_error_user_avater_null")));
                }
                return;
            }
            SyncUserInfoRequestBean requestBean = new SyncUserInfoRequestBean();
            // Only the portrait is put on the agent user, so this account-sync request carries no
            // mobile, guid or login flag.
            SyncUserInfoRequestBean.AgentUser agentUser = new SyncUserInfoRequestBean.AgentUser();
            agentUser.setAgent_portrait(image_url);
            requestBean.setAgentUser(agentUser);
            String params = new Gson().toJson(requestBean);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(params);
            // The URL is handed to PortraitSyncCallback together with the context, which it
            // receives twice, as AccountSyncCallback does.
            HttpCallbackDecode<LoginResultBean> httpCallback = new PortraitSyncCallback(context, httpParamsBuild.getAuthkey(), context, image_url, listener);
            httpCallback.setShowTs(false);
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(false);
            httpCallback.setLoadMsg(context.getResources().getString(MResource.getIdByName(context,
                    "R.string.loading")));
            new RxVolley.Builder().url(SdkApi.getSynchroAccount()).params(httpParamsBuild.getHttpParams())
                    .httpMethod(RxVolley.Method.POST).callback(httpCallback)
                    .setTag(context).shouldCache(false).doTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param user_id  用户在渠道唯一标识
     * @param mobile   渠道用户手机号或Mgc手机号
     * @param m_mobile Mgc手机号
     */
    public static void syncAccount(Context context, String user_id, String mobile, String m_mobile, boolean isLogin, final SyncUserInfoListener listener) {
        try {
            LetoTrace.d("syncAccount", "mobile:" + mobile + "=========mgcMobile:" + m_mobile + "=======guid:" + user_id + "=======isLogin:" + isLogin);
            //1.字段检查
            if (!TextUtils.isEmpty(mobile) && !mobile.startsWith("mgc_") && !mobile.startsWith("mgcFormal_") && !PhoneUtil.isPhoneNumber(mobile)) {
                if (listener != null) {
                    listener.onFail("-1", context.getString(MResource.getIdByName(context,
                            "R.string.leto_error_phone_format")));
                }
                return;
            }

            //2.初始化设备信息
            if (SdkConstant.deviceBean == null) {
                SdkNative.soInit(context);
            }

            SyncUserInfoRequestBean requestBean = new SyncUserInfoRequestBean();
            SyncUserInfoRequestBean.AgentUser agentUser = new SyncUserInfoRequestBean.AgentUser();
            // user_id is sent as the agent user id. AccountSyncCallback later compares the same
            // value, ignoring case, with the guid stored locally.
            agentUser.setAgent_userid(user_id);
            requestBean.setAgentUser(agentUser);
            requestBean.setMobile(mobile);
            requestBean.setMgc_mobile(m_mobile);
            // The login flag is encoded as 1 for true and 2 for false, the same encoding
            // AccountSyncCallback writes into the stored ThirdUser.
            requestBean.setIs_login(isLogin ? 1 : 2);
            String params = new Gson().toJson(requestBean);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(params);
            HttpCallbackDecode<LoginResultBean> httpCallback;
            // AccountSyncCallback gets user_id, mobile and isLogin so that, after a successful
            // reply, it can update or replace the saved ThirdUser and the shared user token.
            httpCallback = new AccountSyncCallback(context, httpParamsBuild.getAuthkey(), context, user_id, mobile, isLogin, listener);
            httpCallback.setShowTs(false);
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(false);
            httpCallback.setLoadMsg(context.getResources().getString(MResource.getIdByName(context,
                    "R.string.loading")));
            new RxVolley.Builder().url(SdkApi.getSynchroAccount()).params(httpParamsBuild.getHttpParams())
                    .httpMethod(RxVolley.Method.POST).callback(httpCallback)
                    .setTag(context).shouldCache(false).doTask();
        } catch (Exception e) {
            // Exceptions from building or starting the request are only printed, and the listener
            // is not called for them.
            e.printStackTrace();
        }
    }

    public static void syncAccountDetail(Context context, String guid, String mobile, String mgcMobile, String nick_name, String portrait, int sex, boolean isLogin, final SyncUserInfoListener listener) {
        try {
            LetoTrace.d("syncAccount", "guid:" + guid + "======mobile:" + mobile + "=======mgcMobile:" + mgcMobile + "=======nickname:" + nick_name + "=======portrait:" + portrait);
            //1.字段检查
            if (!mobile.startsWith("mgc_") && !mobile.startsWith("mgcFormal_") && !PhoneUtil.isPhoneNumber(mobile)) {
                if (listener != null) {
                    listener.onFail("-1", context.getString(MResource.getIdByName(context,
                            "R.string.leto_error_phone_format")));
                }
                return;
            }
            SyncUserInfoRequestBean requestBean = new SyncUserInfoRequestBean();
            SyncUserInfoRequestBean.AgentUser agentUser = new SyncUserInfoRequestBean.AgentUser();
            agentUser.setAgent_userid(guid);
            agentUser.setAgent_nickname(nick_name);
            agentUser.setAgent_portrait(portrait);
            agentUser.setAgent_gender(sex);
            // The channel id is sent as app_id. Of the four account-sync requests in this class,
            // this is the only one that sets it.
            requestBean.setApp_id(BaseAppUtil.getChannelID(context));
            requestBean.setAgentUser(agentUser);
            requestBean.setMobile(mobile);
            requestBean.setMgc_mobile(mgcMobile);
            // Nickname, portrait and gender go on the agent user alongside the guid, so this
            // request carries the full profile, whereas syncAccount sends only the id.
            requestBean.setIs_login(isLogin ? 1 : 2);
            String params = new Gson().toJson(requestBean);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(params);
            // All sent profile values plus the login flag are handed to SyncThirdUserCallback
            // together with the listener.
            HttpCallbackDecode<LoginResultBean> httpCallback = new SyncThirdUserCallback(context, httpParamsBuild.getAuthkey(), context, guid, mobile, nick_name, portrait, isLogin, listener);
            httpCallback.setShowTs(false);
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(false);
            httpCallback.setLoadMsg(context.getResources().getString(MResource.getIdByName(context,
                    "R.string.loading")));
            new RxVolley.Builder().url(SdkApi.getSynchroAccount()).params(httpParamsBuild.getHttpParams())
                    .httpMethod(RxVolley.Method.POST).callback(httpCallback)
                    .setTag(context).shouldCache(false).doTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步用户名
     */
    public static void syncNickName(Context context, String nick_name, final SyncUserInfoListener listener) {
        try {
            LetoTrace.d("syncNickName", "nickname:" + nick_name);
            // A null or empty nickname fails at once with "-1" and the nickname-empty message. No
            // request is made.
            if (TextUtils.isEmpty(nick_name)) {
                if (listener != null) {
                    listener.onFail("-1", context.getResources().getString(MResource.getIdByName(context,
                            "R.string.leto_error_user_nickname_null")));
                }
                return;
            }
            SyncUserInfoRequestBean requestBean = new SyncUserInfoRequestBean();
            SyncUserInfoRequestBean.AgentUser agentUser = new SyncUserInfoRequestBean.AgentUser();
            // Only the nickname is put on the agent user. The result reaches NicknameSyncCallback
            // with the nickname that was sent.
            agentUser.setAgent_nickname(nick_name);
            requestBean.setAgentUser(agentUser);
            String params = new Gson().toJson(requestBean);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(params);
            HttpCallbackDecode<LoginResultBean> httpCallback;
            httpCallback = new NicknameSyncCallback(context, httpParamsBuild.getAuthkey(), context, nick_name, listener);
            httpCallback.setShowTs(false);
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(false);
            httpCallback.setLoadMsg(context.getResources().getString(MResource.getIdByName(context,
                    "R.string.loading")));
            new RxVolley.Builder().url(SdkApi.getSynchroAccount()).params(httpParamsBuild.getHttpParams())
                    .httpMethod(RxVolley.Method.POST).callback(httpCallback)
                    .setTag(context).shouldCache(false).doTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void getAppUserInfo(Context context, String agent_token, int type, final GetAppUserInfoListener listener) {
        try {
            // There is no input check. The request combines the channel id, the given agent token
            // and type, and the user token LoginManager returns for this context.
            RefreshUserInfoRequestBean requestBean = new RefreshUserInfoRequestBean();
            requestBean.setApp_id(BaseAppUtil.getChannelID(context));
            requestBean.setAgent_token(agent_token);
            requestBean.setType(type);
            requestBean.setUser_token(LoginManager.getUserToken(context));
            String params = new Gson().toJson(requestBean);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(params);
            // The reply is decoded as a ThirdUser for GetAppUserInfoCallback. Build errors are
            // only printed, so the listener hears nothing in that case.
            HttpCallbackDecode<ThirdUser> httpCallback = new GetAppUserInfoCallback(context, httpParamsBuild.getAuthkey(), listener);
            httpCallback.setShowTs(false);
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(false);
            httpCallback.setLoadMsg(context.getResources().getString(MResource.getIdByName(context,
                    "R.string.loading")));
            new RxVolley.Builder().url(SdkApi.getAppUserInfo()).params(httpParamsBuild.getHttpParams())
                    .httpMethod(RxVolley.Method.POST).callback(httpCallback)
                    .setTag(context).shouldCache(false).doTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void syncThirdGameUserInfo(Context context, String userid, int type, String third_guid, final SyncUserInfoListener listener) {
        try {
            LetoTrace.d("syncThirdGameUserInfo", "mobile:" + userid);
            // An empty userid fails at once with "-1" and no request is made.
            if (TextUtils.isEmpty(userid)) {
                if (listener != null) {
                    listener.onFail("-1", context.getResources().getString(MResource.getIdByName(context,
                            "R.string.leto_error_user_nickname_null")));
                }
                return;
            }
            ThirdSyncResultBean requestBean = new ThirdSyncResultBean();
            // userid travels in the mobile field of ThirdSyncResultBean, together with type and
            // third_guid.
            requestBean.setMobile(userid);
            requestBean.setType(type);
            requestBean.setThird_guid(third_guid);
            String params = new Gson().toJson(requestBean);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(params);
            // The reply is decoded as a plain Object, so SimpleSyncCallback gets no typed result.
            HttpCallbackDecode<Object> httpCallback = new SimpleSyncCallback(context, httpParamsBuild.getAuthkey(), listener);
            httpCallback.setShowTs(false);
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(false);
            httpCallback.setLoadMsg(context.getResources().getString(MResource.getIdByName(context,
                    "R.string.loading")));
            new RxVolley.Builder().url(SdkApi.getThirdSync()).params(httpParamsBuild.getHttpParams())
                    .httpMethod(RxVolley.Method.POST).callback(httpCallback)
                    .setTag(context).shouldCache(false).doTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void getThirdGameUserInfo(Context context, String userid, int type, final SyncUserInfoListener listener) {
        try {
            LetoTrace.d("getThirdGameUserInfo", "mobile:" + userid);
            // An empty userid fails at once with "-1" and no request is made.
            if (TextUtils.isEmpty(userid)) {
                if (listener != null) {
                    listener.onFail("-1", context.getResources().getString(MResource.getIdByName(context,
                            "R.string.leto_error_user_nickname_null")));
                }
                return;
            }
            // This is the same bean as in syncThirdGameUserInfo but without third_guid. It is sent
            // to the third-guid endpoint, and the reply is decoded into ThirdSyncResultBean, the
            // same class used for the request.
            ThirdSyncResultBean requestBean = new ThirdSyncResultBean();
            requestBean.setMobile(userid);
            requestBean.setType(type);
            String params = new Gson().toJson(requestBean);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(params);
            HttpCallbackDecode<ThirdSyncResultBean> httpCallback = new ThirdSyncCallback(context, httpParamsBuild.getAuthkey(), listener);
            httpCallback.setShowTs(false);
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(false);
            httpCallback.setLoadMsg(context.getResources().getString(MResource.getIdByName(context,
                    "R.string.loading")));
            new RxVolley.Builder().url(SdkApi.getThirdGuid()).params(httpParamsBuild.getHttpParams())
                    .httpMethod(RxVolley.Method.POST).callback(httpCallback)
                    .setTag(context).shouldCache(false).doTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
