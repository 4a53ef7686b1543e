/*
 * Drives the game box page hosted by WebViewFragment under Robolectric. Each test opens the
 * fragment with a game's config, URL and title, takes the JavaScript interface it registered on
 * its WebView, and calls that interface as the page's script would. The fragment replies by
 * loading javascript: URLs that call the page's notify functions. The base class's answer returns
 * the reply whose prefix it is given, so assertions compare whole notify calls with their JSON or
 * quoted arguments. Login state, orders and server routes are arranged through the base class
 * before or between these calls.
 */
package com.vallavan.lib.leto.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.LoginManager;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.GameBoxRoutes;
import stubserver.SdkRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game box page in WebViewFragment: the page's calls, answered through its notify functions. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest extends GameBoxPageBase {
    /** An activity showing the page, told when the game's details change the launch's settings. */
    public static class PageActivity extends FragmentActivity implements WebViewFragment.OnConfigChangedListener {
        /**
         * Every AppConfig the fragment reports, in order; the load test expects exactly one, sent
         * while the fragment opens.
         */
        final List<AppConfig> configs = new ArrayList<>();

        @Override
        public void onConfigChanged(AppConfig appConfig) {
            configs.add(appConfig);
        }
    }

    private PageActivity activity;
    private WebViewFragment fragment;
    private WebViewFragment.JsInterface page;

    /**
     * Must run first in each test, because it fills activity, fragment and page, which the tests
     * and every answer call rely on. commitNow is used so the fragment's view and WebView exist
     * before the interface is read from it.
     */
    private void open() {
        activity = Robolectric.setupActivity(PageActivity.class);
        fragment = new WebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("app_config", gameConfig("1003"));
        arguments.putString("url", "https://h5.example/box/1003.html");
        arguments.putString("title", "游戏盒子");
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Settles pending work so the game's details and the first load are in place before the
        // interface is read and the views are checked.
        host.settle();
        // The object registered under JS_INTERFACE; calling its methods directly plays the part of
        // the page's script.
        page = (WebViewFragment.JsInterface) shadowOf(fragment.webView).getJavascriptInterface(WebViewFragment.JS_INTERFACE);
    }

    @Test
    public void thePageLoadsWithTheGamesDetailsProgressAndBackButton() {
        open();
        assertEquals("https://h5.example/box/1003.html", shadowOf(fragment.webView).getLastLoadedUrl());
        // The version text comes from the details of game 1003, and the SDK text from
        // Leto.getVersion.
        assertEquals("1.3.5", fragment.gameVersionView.getText().toString());
        assertEquals(Leto.getVersion(), fragment.sdkVersionView.getText().toString());
        assertEquals(View.VISIBLE, fragment.gameInfoView.getVisibility());
        assertEquals(1, activity.configs.size());
        assertTrue(activity.configs.get(0).isAdEnabled());

        android.webkit.WebViewClient client = shadowOf(fragment.webView).getWebViewClient();
        client.onPageStarted(fragment.webView, "https://h5.example/box/1003.html", null);
        assertEquals(View.VISIBLE, fragment.progressView.getVisibility());
        client.onPageFinished(fragment.webView, "https://h5.example/box/1003.html");
        assertEquals(View.GONE, fragment.progressView.getVisibility());
        // links the page can't show go to another app
        assertTrue(client.shouldOverrideUrlLoading(fragment.webView, "weixin://dl/business"));
        assertEquals("weixin://dl/business", shadowOf(activity).getNextStartedActivity().getDataString());
        client.shouldInterceptRequest(fragment.webView, "https://h5.example/box/a.png");
        host.settle();
        assertEquals(View.INVISIBLE, fragment.backButton.getVisibility());

        // The game just opened is expected in the recent list sent to the page.
        String recent = answer(fragment.webView, () -> page.getRecentApps(), "javascript:syncRecentList(");
        assertTrue(recent, recent.contains("\"id\":1003"));
    }

    @Test
    public void favouritesAreAddedListedAndCancelled() {
        open();
        String added = answer(fragment.webView, () -> page.addFavorites("1004"), "javascript:syncAddFavorites(");
        // Adding 1004 reports status 1, while 9999 reports status 0 with the failure message; the
        // appId is echoed either way.
        assertEquals("javascript:syncAddFavorites('{\"appId\":\"1004\",\"status\":1,\"msg\":\"收藏成功\"}')", added);
        assertEquals("javascript:syncAddFavorites('{\"appId\":\"9999\",\"status\":0,\"msg\":\"收藏失败\"}')",
                answer(fragment.webView, () -> page.addFavorites("9999"), "javascript:syncAddFavorites("));
        String list = answer(fragment.webView, () -> page.getFavoritesList(), "javascript:syncFavoritesList(");
        // After the add above, the list holds 1004 together with its name.
        assertTrue(list, list.contains("\"id\":1004") && list.contains("俄罗斯方块"));
        String cancelled = answer(fragment.webView, () -> page.cancelFavorites("1004"), "javascript:syncCancelFavorites(");
        assertEquals("javascript:syncCancelFavorites('{\"appId\":\"1004\",\"status\":1,\"msg\":\"已取消收藏\"}')", cancelled);
    }

    @Test
    public void loginCodeAndUserCheckForTheSignedInUserOrTheHostsLogin() {
        // Signs in before open so the fragment starts with a logged-in user.
        LoginResultBean user = signIn("1000184");
        open();
        String code = answer(fragment.webView, () -> page.getCode("1003"), "javascript:getCodeNotify(");
        // The code must begin with the game id and the user's mem_id, joined by dashes; what
        // follows them is not checked.
        assertTrue(code, code.startsWith("javascript:getCodeNotify('1003-" + user.getMem_id() + "-"));
        assertEquals("javascript:checkUserNotify('" + user.getMem_id() + "')",
                answer(fragment.webView, () -> page.checkUser(), "javascript:checkUserNotify("));

        // Replacing the stored login with one that has only a token leaves no mem_id, so checkUser
        // answers with an empty string.
        LoginManager.saveLoginInfo(app, new com.google.gson.Gson().fromJson("{\"user_token\":\"gone\"}", LoginResultBean.class));
        assertEquals("javascript:checkUserNotify('')", answer(fragment.webView, () -> page.checkUser(), "javascript:checkUserNotify("));
        // After the host app logs in, checkUser reports the mem_id the server gave that guid,
        // looked up from the users the routes hold.
        hostLogin("guid-88");
        String hosted = answer(fragment.webView, () -> page.checkUser(), "javascript:checkUserNotify(");
        String memId = SdkRoutes.users.stream().filter(u -> "guid-88".equals(u.guid)).findFirst().get().memId;
        assertEquals("javascript:checkUserNotify('" + memId + "')", hosted);
    }

    @Test
    public void verifyUserLogsInThroughTheDialogOrTheHostsLogin() {
        open();
        fragment.webView.loadUrl("about:blank");
        // With no valid login, the notify comes only after loginWithDialog completes, so the
        // answer call below runs an empty action and only waits for it.
        page.verifyUser("stale-token");
        host.settle();
        loginWithDialog(fragment.loginDialog, "13700137000");
        String afterDialog = answer(fragment.webView, () -> { }, "javascript:verificationUserNotify(");
        assertTrue(afterDialog, afterDialog.contains("\"mobile\":\"13700137000\""));

        // Once the host app is logged in, the same call answers with the host's guid as the
        // account.
        hostLogin("guid-99");
        String afterHost = answer(fragment.webView, () -> page.verifyUser("stale-token"), "javascript:verificationUserNotify(");
        assertTrue(afterHost, afterHost.contains("\"account\":\"guid-99\""));
    }

    @Test
    public void syncUserAndPayPolling() {
        LoginResultBean user = signIn("1000184");
        open();
        // syncUser with the signed-in mobile and token must answer with that user's mem_id.
        String synced = answer(fragment.webView, () -> page.syncUser(user.getMobile(), user.getUser_token()), "javascript:syncUserNotify(");
        assertTrue(synced, synced.contains("\"mem_id\":\"" + user.getMem_id() + "\""));

        // Order o1 maps to cp1; the query count of 2 below shows queryOrder asked the server twice
        // before sending payNotify with cp1 and status 2.
        GameBoxRoutes.addOrder("o1", "cp1", 1);
        assertEquals("javascript:payNotify(\"cp1\",\"2\")", answer(fragment.webView, () -> page.queryOrder("o1", "1003", 12f, "x"), "javascript:payNotify("));
        assertEquals(2, GameBoxRoutes.orders.get("o1").queries);
        // An unknown order, o2, is reported as -1 with the amount, in the single-quoted form.
        assertEquals("javascript:payNotify(\"o2\",'-1','12.0')", answer(fragment.webView, () -> page.queryOrder("o2", "1003", 12f, "x"), "javascript:payNotify("));

        // a query the server can't answer is asked again with the page's own extra data
        List<String> extras = new ArrayList<>();
        // Records the extra field of each request's data and answers null, so no query of o3 gets
        // an answer.
        server.route("sdk.vendor.example/api/v7/pay/queryorder", r -> {
            extras.add(new Gson().fromJson(r.form().get("data"), JsonObject.class).get("extra").getAsString());
            return null;
        });
        assertEquals("javascript:payNotify(\"o3\",'-1','12.0')", answer(fragment.webView, () -> page.queryOrder("o3", "1003", 12f, "x"), "javascript:payNotify("));
        // Four requests were made, each carrying the page's extra x, before o3 was reported as -1.
        assertEquals("[x, x, x, x]", extras.toString());
    }

    @Test
    public void backWithNoHistoryClosesTheActivity() {
        open();
        // With no WebView history to go back to, back finishes the activity.
        fragment.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
