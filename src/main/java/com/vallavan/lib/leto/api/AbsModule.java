/*
 * Gives bridge modules their container, a main-thread Handler and the answer format. A module is
 * made either from a context, which may be or provide the container, or from the container itself.
 * packageResultData builds the JSON answer and handlerCallBackResult delivers it on the main
 * thread. The notify methods pass events through the container and do nothing when there is none.
 * The lifecycle hooks are empty for subclasses to override.
 */
package com.vallavan.lib.leto.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the bridge modules. The container makes one per module class and calls its methods by
 * the names of its @LetoApi annotation; a module answers through the IApiCallback and sends
 * events to the game through its container.
 */
public abstract class AbsModule {
    protected static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public Context mContext;
    public ILetoContainer mLetoContainer;

    public AbsModule(Context context) {
        mContext = context;
        if (context instanceof ILetoContainer) {
            // A context that is neither a container nor a provider leaves mLetoContainer null, and
            // every notify call then does nothing.
            mLetoContainer = (ILetoContainer) context;
        } else if (context instanceof ILetoContainerProvider) {
            mLetoContainer = ((ILetoContainerProvider) context).getLetoContainer();
        }
    }

    public AbsModule(ILetoContainer container) {
        mLetoContainer = container;
        mContext = container.getLetoContext();
    }

    /**
     * The answer to the game: data (or an empty object) with errMsg "event:ok" for status 0,
     * "event:fail" for 1 and "event:cancel" for 2, unless data carries its own errMsg.
     */
    public static String packageResultData(String event, int status, JSONObject data) {
        // result is data itself, so the errMsg is added to the caller's own object.
        JSONObject result = data != null ? data : new JSONObject();
        try {
            if (!result.has("errMsg")) {
                // Any status other than 0 and 2 counts as a failure: event "login" with status 3
                // gives {"errMsg":"login:fail"}, and a null event gives just "fail".
                String word = status == 0 ? "ok" : status == 2 ? "cancel" : "fail";
                result.put("errMsg", event == null ? word : event + ":" + word);
            }
        } catch (JSONException e) {
        }
        return result.toString();
    }

    public static String packageResultData(int status, JSONObject data) {
        return packageResultData(null, status, data);
    }

    /** Answers on the main thread. */
    protected void handlerCallBackResult(final IApiCallback callback, final String event, final int status, final JSONObject data) {
        // Posted even when already on the main thread, so the callback always runs after the
        // current task returns.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(packageResultData(event, status, data));
            }
        });
    }

    public void notifyServiceSubscribeHandler(String event, String data) {
        if (mLetoContainer != null) {
            // Plain events go out with webview id 0.
            mLetoContainer.notifyServiceSubscribeHandler(event, data, 0);
        }
    }

    public void notifyServiceSubscribeHandler(String event, JSONObject data) {
        // data must not be null here.
        notifyServiceSubscribeHandler(event, data.toString());
    }

    public void notifyServiceSubscribeHandler(String event, String data, ValueCallback callback) {
        if (mLetoContainer != null) {
            mLetoContainer.notifyServiceSubscribeHandler(event, data, callback);
        }
    }

    /** Sends the event from the main thread. */
    public void notifyServiceSubscribeHandlerInUi(final String event, final String data) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                notifyServiceSubscribeHandler(event, data);
            }
        });
    }

    public void notifyServiceSubscribeHandlerInUi(String event, JSONObject data) {
        notifyServiceSubscribeHandlerInUi(event, data.toString());
    }

    public void runOnUiThread(Runnable runnable) {
        // An Activity runs the task at once when already on its UI thread; otherwise the task is
        // posted to the main looper.
        if (mContext instanceof Activity) {
            ((Activity) mContext).runOnUiThread(runnable);
        } else {
            HANDLER.post(runnable);
        }
    }

    public ILetoContainer getLetoContainer() {
        return mLetoContainer;
    }

    /**
     * Called by ApiRegistry once, right after the module is made and cached.
     */
    public void onCreate() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
