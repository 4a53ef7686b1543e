/*
 * Drives a running game from a test, the way the app and the page's script would. open launches
 * FunctionActivity and settles until a LetoActivity shows its web view. invoke and call then send
 * bridge calls through AppHost and read the answers back from the scripts that RecordingWebView
 * recorded. The screen field decides which activity's web view every lookup uses: settleToGame
 * points it at the game, and activityOf points it at another screen such as the web container.
 * Every lookup needs RecordingWebView installed as the WebView shadow, or the cast in web() fails.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.R;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.vallavan.lib.leto.MgcAccountManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Test driver of a running game: opens it as the app does and talks to it as its page's script does. */
public class GameScreen {
    final AppHost host;
    /**
     * Set by settleToGame, and null until a game has been opened.
     */
    LetoActivity activity;
    /** The screen whose page the calls go to. */
    private Activity screen;

    public GameScreen(AppHost host) {
        this.host = host;
    }

    /** Signs the player in to the SDK (the Games tab does this for the app's user). */
    public void signIn() {
        // Both outcomes are ignored; the settle below lets the sync finish before the caller goes
        // on.
        MgcAccountManager.syncAccount(RuntimeEnvironment.getApplication(), "1000184", "", true, new SyncUserInfoListener() {
            @Override
            public void onSuccess(LoginResultBean bean) {
            }

            @Override
            public void onFail(String code, String message) {
            }
        });
        host.settle();
    }

    /** Settles until the condition holds: unpacking runs on threads of its own, which settle doesn't wait for. */
    void settleUntil(BooleanSupplier condition) {
        // Gives up after 20 s without failing, leaving callers to assert on the state that
        // results.
        long end = System.currentTimeMillis() + 20000;
        host.settle();
        // The condition is checked before each pause, so a condition that already holds costs only
        // one settle.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption aborts the test instead of being swallowed.
                throw new IllegalStateException(e);
            }
            host.settle();
        }
    }

    /** Settles until a game screen shows its page. */
    LetoActivity settleToGame() {
        settleUntil(() -> host.current() instanceof LetoActivity && host.current().findViewById(R.id.webview) != null);
        // If the wait timed out, the screen text becomes the failure message.
        assertTrue(host.screen(), host.current() instanceof LetoActivity);
        activity = (LetoActivity) host.current();
        // From here on, calls go to this game's page until activityOf changes the target.
        screen = activity;
        return activity;
    }

    /** Opens the game through FunctionActivity, as a link to it does, and lets its page load. */
    public LetoActivity open(String appId) {
        host.launch(new Intent(RuntimeEnvironment.getApplication(), FunctionActivity.class).putExtra("app_id", appId));
        return settleToGame();
    }

    void activityOf(Activity screen) {
        this.screen = screen;
    }

    WebView webView() {
        // Returns null when the screen has no web view, as on the black-list notice.
        return (WebView) screen.findViewById(R.id.webview);
    }

    RecordingWebView web() {
        return (RecordingWebView) Shadow.extract(webView());
    }

    /** The web view reports that the page started and finished loading. */
    void pageLoads() {
        String url = web().getLastLoadedUrl();
        // Both callbacks go to the client that the activity installed, in the order a real load
        // reports them.
        web().getWebViewClient().onPageStarted(webView(), url, null);
        web().getWebViewClient().onPageFinished(webView(), url);
        host.settle();
    }

    /** Calls an API the way the page's script does; returns the callback id. */
    String invoke(String api, String params) throws Exception {
        String callbackId = host.invoke(webView(), api, params);
        host.settle();
        return callbackId;
    }

    /** Calls an API and returns its answer to the page's callback (null if none came). */
    JSONObject call(String api, String params) throws Exception {
        // The id ties the answer to this call, so answers to earlier calls are ignored.
        String callbackId = invoke(api, params);
        settleUntil(() -> answer(callbackId) != null);
        return answer(callbackId);
    }

    JSONObject answer(String callbackId) {
        // An answer is LetoJSBridge.invokeCallbackHandler("id",{...}); the JSON is whatever
        // follows the prefix, minus the closing parenthesis.
        String prefix = "LetoJSBridge.invokeCallbackHandler(" + JSONObject.quote(callbackId) + ",";
        for (String script : web().scripts) {
            // The first matching script wins, so if the same id is answered twice, the earliest
            // answer is returned.
            if (script.startsWith(prefix)) {
                try {
                    return new JSONObject(script.substring(prefix.length(), script.length() - 1));
                } catch (JSONException e) {
                    throw new IllegalStateException(script, e);
                }
            }
        }
        return null;
    }

    /** The data of each service event of this name that the game heard, in order. */
    List<String> events(String event) {
        String prefix = "LetoJSBridge.subscribeHandler(" + JSONObject.quote(event) + ",";
        List<String> data = new ArrayList<>();
        for (String script : web().scripts) {
            if (script.startsWith(prefix)) {
                // Keeps the text between the prefix and the last comma: for
                // subscribeHandler("e",{"a":1,"b":2},0) it gives {"a":1,"b":2}, because commas
                // inside the data come before the last one.
                data.add(script.substring(prefix.length(), script.lastIndexOf(',')));
            }
        }
        return data;
    }
}
