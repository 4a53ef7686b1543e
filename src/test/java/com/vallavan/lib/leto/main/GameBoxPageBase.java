/*
 * Shared setup for the game box page tests. Each test starts a stub server on a free port and
 * resets the static SDK state before and after it runs: SdkRoutes.city, SdkConstant.userToken,
 * MGCSharedModel.thirdLoginEnabled and the callbacks on the shared Leto instance. This state
 * outlives a single test, so without the resets one test's login, city or listener would carry
 * into the next. The helpers build a game config, run the page's script calls and sign users in.
 * They all rely on host.settle to run queued work before they read a result.
 */
package com.vallavan.lib.leto.main;

import android.app.Application;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.R;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.SdkConstant;
import com.pelnefen.game.base.listener.ILoginListener;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubserver.GameBoxRoutes;
import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the game box page (activity and fragment) share: the server, the page's answers, logins. */
public abstract class GameBoxPageBase {
    protected StubServer server;
    protected final AppHost host = new AppHost();
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the stub server pick any free port, so tests never clash over a fixed one.
        server = StubServer.start(0);
        // the app's channel (100001) is black-listed in 深圳 only
        SdkRoutes.city = "广州市";
        // Clearing the token makes every test start signed out; signIn or a login dialog sets it
        // again when a test needs a user.
        SdkConstant.userToken = null;
        MGCSharedModel.thirdLoginEnabled = false;
        Leto.getInstance().setLoginCallBack(null);
        Leto.getInstance().setLetoPlayedDurationListener(null);
    }

    @After
    public void stopServer() {
        // Cleared again after the test because hostLogin and individual tests install their own
        // callbacks on the shared Leto instance.
        Leto.getInstance().setLoginCallBack(null);
        Leto.getInstance().setLetoPlayedDurationListener(null);
        MGCSharedModel.thirdLoginEnabled = false;
        server.stop();
    }

    static AppConfig gameConfig(String id) {
        // The id is spliced in unquoted, so it becomes a JSON number: gameConfig("1001") yields
        // {"id":1001,...}.
        GameModel model = new Gson().fromJson("{\"id\":" + id + ",\"name\":\"消消乐\",\"icon\":\"\",\"version\":\"1.0.2\"}", GameModel.class);
        return new AppConfig(RuntimeEnvironment.getApplication(), "100001", model, LetoScene.DEFAULT, "ckey");
    }

    /** Runs a call of the page's script and waits for the page to be told something starting with the prefix. */
    protected String answer(WebView webView, Runnable call, String prefix) {
        // Loading a blank page first makes the last loaded URL one that cannot match the prefix,
        // so an answer left over from an earlier call is never returned.
        webView.loadUrl("about:blank");
        call.run();
        // Polls up to 100 times with a 20 ms pause, about two seconds plus settle time, so an
        // answer that shows up only after a later settle is still caught.
        for (int i = 0; i < 100; i++) {
            host.settle();
            String url = shadowOf(webView).getLastLoadedUrl();
            if (url.startsWith(prefix)) {
                return url;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling rather than ending the wait early.
                Thread.currentThread().interrupt();
            }
        }
        // fail throws, so the null return below is never reached.
        fail("the page was not told " + prefix + ", last: " + shadowOf(webView).getLastLoadedUrl());
        return null;
    }

    /** Signs the host's user in to the SDK, as the app does. */
    protected LoginResultBean signIn(String guid) {
        // A one-element array lets the anonymous listener hand back the result; it stays null if
        // the sync fails or has not called back by the time settle returns.
        final LoginResultBean[] result = new LoginResultBean[1];
        MgcAccountManager.syncAccount(app, guid, "", true, new SyncUserInfoListener() {
            @Override
            public void onSuccess(LoginResultBean loginResultBean) {
                result[0] = loginResultBean;
            }

            @Override
            public void onFail(String code, String message) {
            }
        });
        // The listener fires from queued work, so result[0] is read only after settling.
        host.settle();
        return result[0];
    }

    /** The host app's own login, answering with its user or a cancel. */
    protected void hostLogin(final String guid) {
        // Turns on third-party login so that, as checkUserUsesTheHostsLoginWhenItHasOne shows, the
        // page's login goes through the callback set below.
        MGCSharedModel.thirdLoginEnabled = true;
        Leto.getInstance().setLoginCallBack(new Leto.LoginCallBack() {
            @Override
            public void showLogin(android.content.Context context, ILoginListener listener) {
                // A null guid models the user cancelling; any other guid logs in with that guid.
                if (guid == null) {
                    listener.onCancel();
                } else {
                    listener.onLoginSuccess(guid, "", true);
                }
            }
        });
    }

    /** Signs in through the SDK's login dialog that is showing: mobile, the SMS code the server kept, login. */
    protected void loginWithDialog(Dialog dialog, String mobile) {
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.mgc_sdk_et_loginAccount)).setText(mobile);
        // Sending the code makes the stub server keep it in GameBoxRoutes.smsCodes under the
        // mobile number, which the next step reads after settling.
        dialog.findViewById(R.id.mgc_sdk_btn_send_sms_code).performClick();
        host.settle();
        ((EditText) dialog.findViewById(R.id.mgc_sdk_et_sms_code)).setText(GameBoxRoutes.smsCodes.get(mobile));
        // The submit is not settled here, so callers settle (for example through answer) to see
        // the login's outcome.
        dialog.findViewById(R.id.mgc_sdk_btn_loginSubmit).performClick();
    }
}
