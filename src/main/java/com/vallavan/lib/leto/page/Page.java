/*
 * Builds one game page around a WebView and routes traffic both ways: the script's calls come in
 * through PageJsBridge and go to the host's container via invoke, and answers and events go out as
 * scripts run by evaluate. The package-private fields are shared with the bridge, refresh
 * listener, reload runnable, web view client and API callback of this package, which use the
 * handler, url, params and lastResult. load records url and params so a later reload can repeat
 * the same request, and destroy must come last, since it cancels a pending reload before freeing
 * the web view.
 */
package com.vallavan.lib.leto.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.config.AppConfig;

import org.json.JSONObject;

/**
 * One page of a game: a web view (with pull-down refresh) showing a page of the game's package.
 * The page's script calls the SDK through window.LetoNativeBridge and hears answers and events
 * through its LetoJSBridge object.
 */
public class Page {
    final Context context;
    final PageHost pageHost;
    /**
     * Bound to the main looper, so work posted by the bridge and the delayed reload runs on the UI
     * thread that WebView requires.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable reloadRunnable = new DelayedReloadRunnable(this);
    private final int id;
    private final String path;
    /**
     * The inflated layout, attached to no parent; the host adds it to its screen through getView.
     */
    private final View root;
    WebView webView;
    String url;
    String params;
    String lastResult;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public Page(Context context, AppConfig appConfig, PageHost pageHost, int id, String path) {
        this.context = context;
        this.pageHost = pageHost;
        this.id = id;
        this.path = path;
        root = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_page"), null);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) root.findViewById(MResource.getIdByName(context, "R.id.swipeRefreshLayout"));
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        webView = (WebView) root.findViewById(MResource.getIdByName(context, "R.id.webview"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // The script reaches this object as window.LetoNativeBridge; only its @JavascriptInterface
        // methods are callable from the page.
        webView.addJavascriptInterface(new PageJsBridge(this), "LetoNativeBridge");
        webView.setWebViewClient(new PageWebViewClient(this, appConfig, context));
    }

    public View getView() {
        return root;
    }

    /** The page's path in the game's package (or its address). */
    public String getPagePath() {
        return path;
    }

    /** Loads the page's address with its query (params). */
    public void load(String url, String params) {
        this.url = url;
        this.params = params;
        // e.g. url "game/index.html" with params "id=7" loads "game/index.html?id=7"; null or
        // empty params load the url alone.
        webView.loadUrl(params == null || params.isEmpty() ? url : url + "?" + params);
    }

    static void reloadPage(Page page, String url, String params) {
        page.load(url, params);
    }

    /** The script that hands the answer of a call to the page's callback. */
    public static String buildCallbackScript(String callbackId, String result) {
        // callbackId is quoted as a JSON string, but result is inserted as it is, so it must
        // already be valid JSON or script text.
        return "LetoJSBridge.invokeCallbackHandler(" + JSONObject.quote(callbackId) + "," + result + ")";
    }

    static String buildEventScript(String event, String data, int webviewId) {
        // e.g. event "onShow", null data and id 2 give
        // LetoJSBridge.subscribeHandler("onShow",{},2); null or empty data becomes {} so the call
        // never has an empty argument.
        return "LetoJSBridge.subscribeHandler(" + JSONObject.quote(event) + ","
                + (data == null || data.isEmpty() ? "{}" : data) + "," + webviewId + ")";
    }

    /** Sends a page event (such as onPullDownRefresh) to the page's script. */
    public void dispatchEvent(String event, String data) {
        // Uses this page's own id as the webview id, whereas ServiceBridge is handed one by its
        // caller.
        evaluate(buildEventScript(event, data, id), null);
    }

    void evaluate(String script, ValueCallback<String> callback) {
        // evaluateJavascript must run on the UI thread; the callback, when given, receives the
        // script's result.
        webView.evaluateJavascript(script, callback);
    }

    /** Calls an API for the page's script; the answer goes to the callback id unless skipped. */
    void invoke(String event, String params, String callbackId, boolean skipCallback) {
        // pageHost must already have a container here; a null one throws before any answer is
        // sent.
        pageHost.getLetoContainer().invoke(event, params, new PageApiCallback(this, event, callbackId, skipCallback));
    }

    public void destroy() {
        // Removing the pending reload first keeps it from calling load on a destroyed WebView.
        handler.removeCallbacks(reloadRunnable);
        webView.destroy();
    }
}
