/*
 * Acts as the ILetoContainer for a screen that is not a game. Modules made by its ApiRegistry send
 * their events here, where they are checked for rewarded-video results and then handed to the
 * page. showVideo invokes the API straight from Java and reports to an IApiResultListener. The
 * owning activity must pass onPause, onResume and onDestroy on, and they go to the registry's
 * modules.
 */
package com.vallavan.lib.leto.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.page.Page;

import org.json.JSONObject;

/**
 * A container for a screen that is not a game: it runs the bridge modules for that screen (its
 * page, if it has one, or calls made from Java such as showVideo) and hands their events on.
 */
public class ApiContainer implements ILetoContainer {

    public enum ApiName {
        SHOW_VIDEO
    }

    public interface IApiResultListener {
        void onApiSuccess(ApiName apiName);

        void onApiFailed(ApiName apiName, boolean closePage);
    }

    private final Activity activity;
    private final ViewGroup adContainer;
    private final ApiRegistry registry;
    private boolean skipIntegralDownload;
    private IApiResultListener videoListener;
    private Page page;

    public ApiContainer(Activity activity, AppConfig appConfig, ViewGroup adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
        // The activity is the context and this object the container, so modules with an
        // (ILetoContainer, AppConfig) constructor are bound to this container.
        this.registry = new ApiRegistry(activity, this, appConfig);
    }

    public void setSkipIntegralDownload(boolean skip) {
        skipIntegralDownload = skip;
    }

    public boolean isSkipIntegralDownload() {
        return skipIntegralDownload;
    }

    /** The page whose script calls the modules and receives their events. */
    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * Shows a rewarded video; the listener hears success when the video was watched to the end,
     * failure when it was closed early (closePage false) or could not be shown (closePage true).
     */
    public void showVideo(final IApiResultListener listener) {
        // Stays set after the video, so later close or error events still reach this listener
        // until the next showVideo.
        videoListener = listener;
        boolean handled = registry.invoke("RewardedVideoAd_show", "{}", new IApiCallback() {
            @Override
            public void onResult(String result) {
                if (!isOk(result)) {
                    // Only a failed answer is reported here; success waits for the close event in
                    // notifyServiceSubscribeHandler.
                    listener.onApiFailed(ApiName.SHOW_VIDEO, true);
                }
            }
        });
        if (!handled) {
            // No module or method for the API means the video cannot be shown.
            listener.onApiFailed(ApiName.SHOW_VIDEO, true);
        }
    }

    static boolean isOk(String result) {
        try {
            // For example "RewardedVideoAd_show:ok" passes, while a fail answer, a missing errMsg
            // or text that is not JSON fails.
            return new JSONObject(result).optString("errMsg").endsWith("ok");
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public Context getLetoContext() {
        return activity;
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public void notifyServiceSubscribeHandler(String event, String data, int webviewId) {
        if (videoListener != null) {
            if ("onAppRewardedVideoAdClose".equals(event)) {
                boolean ended = false;
                try {
                    // Missing or unreadable data leaves ended false, which is reported as closed
                    // early.
                    ended = new JSONObject(data).optBoolean("isEnded");
                } catch (Exception e) {
                }
                if (ended) {
                    videoListener.onApiSuccess(ApiName.SHOW_VIDEO);
                } else {
                    videoListener.onApiFailed(ApiName.SHOW_VIDEO, false);
                }
            } else if ("onAppRewardedVideoAdError".equals(event)) {
                videoListener.onApiFailed(ApiName.SHOW_VIDEO, true);
            }
        }
        if (page != null) {
            // Every event, video events included, also reaches the page when one is set.
            page.dispatchEvent(event, data);
        }
    }

    @Override
    public void notifyServiceSubscribeHandler(String event, String data, ValueCallback<String> callback) {
        notifyServiceSubscribeHandler(event, data, 0);
        if (callback != null) {
            // Answered with null as soon as the event has been handed on.
            callback.onReceiveValue(null);
        }
    }

    @Override
    public void invoke(String api, String params, ResultCallback callback) {
        registry.invoke(api, params, callback);
    }

    /** This container can't ask for permissions: the call is answered as refused. */
    @Override
    public void onPermissionRequested(String[] permissions, PermissionRequest request) {
        // Status 1 makes errMsg the request's event followed by ":fail".
        request.callback.onResult(AbsModule.packageResultData(request.event, 1, null));
    }

    @Override
    public void killContainer() {
        activity.finish();
    }

    public void onPause() {
        registry.onPause();
    }

    public void onResume() {
        registry.onResume();
    }

    public void onDestroy() {
        registry.onDestroy();
    }
}
