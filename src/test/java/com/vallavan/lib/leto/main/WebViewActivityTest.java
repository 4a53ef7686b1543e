/*
 * Robolectric tests of the game box page in WebViewActivity. They cover opening it for an allowed
 * or a black-listed channel, and each call its JavaScript interface accepts: recent games,
 * favourites, login checks, user sync, order polling, leaving and the panels. open launches the
 * activity for game 1001 and fetches the object it registered under JS_INTERFACE, so tests call
 * its methods directly, as the page's script would. Answers come back as javascript: URLs loaded
 * into the web view, which answer in the base class waits for by prefix. Users, SMS codes and
 * orders live in the stub server's static routes.
 */
package com.vallavan.lib.leto.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mironex.goodearnmajor.R;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;
import com.vallavan.lib.leto.Leto;

import com.pelnefen.game.base.event.GameEvent;
import com.pelnefen.game.base.event.NoticeActionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.GameBoxRoutes;
import stubserver.SdkRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game box page in WebViewActivity: the page's calls, answered through its notify functions. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends GameBoxPageBase {
    private WebViewActivity activity;
    private WebViewActivity.JsInterface page;

    private void open() {
        Intent intent = new Intent(app, WebViewActivity.class);
        intent.putExtra("app_config", gameConfig("1001"));
        intent.putExtra("url", "https://h5.example/box/1001.html");
        intent.putExtra("title", "游戏盒子");
        activity = (WebViewActivity) host.launch(intent);
        host.settle();
        // The interface object is taken from the shadow, so tests call exactly what the page's
        // script would call.
        page = (WebViewActivity.JsInterface) shadowOf(activity.webView).getJavascriptInterface(WebViewActivity.JS_INTERFACE);
    }

    @Test
    public void thePageLoadsForAnAllowedChannelWithTheGamesDetails() {
        open();
        assertEquals("https://h5.example/box/1001.html", shadowOf(activity.webView).getLastLoadedUrl());
        // The notice stays hidden when the channel is allowed.
        assertEquals(View.GONE, activity.noticeView.getVisibility());
        // versionView shows the game's version from gameConfig; versionText shows the SDK's own
        // version.
        assertEquals("1.0.2", activity.versionView.getText().toString());
        assertEquals("V" + Leto.getVersion(), activity.versionText.getText().toString());
        assertEquals("游戏盒子", activity.titleView.getText().toString());
        // the page's own title wins over the one it was opened with
        shadowOf(activity.webView).getWebChromeClient().onReceivedTitle(activity.webView, "消消乐专区");
        assertEquals("消消乐专区", activity.titleView.getText().toString());
        // opening the game's page puts it among the recent games
        String recent = answer(activity.webView, () -> page.getRecentApps(), "javascript:syncRecentList(");
        assertTrue(recent, recent.contains("\"id\":1001") && recent.contains("消消乐"));
    }

    @Test
    public void aBlackListedChannelGetsTheNoticeInsteadOfThePage() {
        SdkRoutes.city = "深圳市";
        open();
        // No URL is loaded at all when the channel is blocked.
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.noticeView.getVisibility());
        assertFalse(activity.channelAllowed);
    }

    @Test
    public void favouritesAreAddedListedAndCancelled() {
        open();
        String added = answer(activity.webView, () -> page.addFavorites("1002"), "javascript:syncAddFavorites(");
        // Status 1 means added; 9999 is not a game the server knows, so adding it gives status 0,
        // and it never shows up in the list below.
        assertEquals("javascript:syncAddFavorites('{\"appId\":\"1002\",\"status\":1,\"msg\":\"收藏成功\"}')", added);
        String unknown = answer(activity.webView, () -> page.addFavorites("9999"), "javascript:syncAddFavorites(");
        assertEquals("javascript:syncAddFavorites('{\"appId\":\"9999\",\"status\":0,\"msg\":\"收藏失败\"}')", unknown);

        String list = answer(activity.webView, () -> page.getFavoritesList(), "javascript:syncFavoritesList(");
        assertTrue(list, list.contains("\"id\":1002") && list.contains("跳一跳") && !list.contains("9999"));

        String cancelled = answer(activity.webView, () -> page.cancelFavorites("1002"), "javascript:syncCancelFavorites(");
        assertEquals("javascript:syncCancelFavorites('{\"appId\":\"1002\",\"status\":1,\"msg\":\"已取消收藏\"}')", cancelled);
        // Cancelling a second time gives status 2, which differs from the 0 of a failed add.
        String again = answer(activity.webView, () -> page.cancelFavorites("1002"), "javascript:syncCancelFavorites(");
        assertEquals("javascript:syncCancelFavorites('{\"appId\":\"1002\",\"status\":2,\"msg\":\"取消收藏失败\"}')", again);
    }

    @Test
    public void aSavedGameWhoseNameHasQuotesReachesThePageAsOneString() {
        open();
        // The parsed name contains two double quotes, so the page must receive them escaped inside
        // its quoted string.
        GameModel model = new com.google.gson.Gson().fromJson("{\"id\":1006,\"name\":\"跳\\\"一\\\"跳\"}", GameModel.class);
        // Saved to list 2 (favourites) and list 1 (recent), so both calls below are checked.
        GameUtil.saveGameRecord(app, LoginManager.getUserId(app), 2, model);
        GameUtil.saveGameRecord(app, LoginManager.getUserId(app), 1, model);
        // the JSON's \" stays \" once the page reads its quoted string: it is sent as \\"
        String name = "\"name\":\"跳\\\\\"一\\\\\"跳\"";
        String list = answer(activity.webView, () -> page.getFavoritesList(), "javascript:syncFavoritesList(");
        assertTrue(list, list.contains(name));
        String recent = answer(activity.webView, () -> page.getRecentApps(), "javascript:syncRecentList(");
        assertTrue(recent, recent.contains(name));
    }

    @Test
    public void theSignedInUserGetsALoginCodeAndIsChecked() {
        LoginResultBean user = signIn("1000184");
        open();
        String code = answer(activity.webView, () -> page.getCode("1001"), "javascript:getCodeNotify(");
        // The code starts with the app id and the user's mem_id, joined by dashes; whatever
        // follows the last dash is not checked.
        assertTrue(code, code.startsWith("javascript:getCodeNotify('1001-" + user.getMem_id() + "-"));
        assertEquals("javascript:checkUserNotify('" + user.getMem_id() + "')",
                answer(activity.webView, () -> page.checkUser(), "javascript:checkUserNotify("));
    }

    @Test
    public void checkUserWithNobodySignedInLogsInThroughTheDialog() {
        open();
        // checkUser is called directly rather than through answer, because its answer only arrives
        // after the dialog below has been used.
        activity.webView.loadUrl("about:blank");
        page.checkUser();
        host.settle();
        Dialog dialog = activity.loginDialog;
        assertTrue(dialog.isShowing());
        // a wrong code is refused and the dialog stays
        ((android.widget.EditText) dialog.findViewById(R.id.mgc_sdk_et_loginAccount)).setText("13800138000");
        ((android.widget.EditText) dialog.findViewById(R.id.mgc_sdk_et_sms_code)).setText("000000x");
        dialog.findViewById(R.id.mgc_sdk_btn_loginSubmit).performClick();
        host.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        loginWithDialog(activity.loginDialog, "13800138000");
        // Nothing new is called: loginWithDialog submitted without settling, so the notify is
        // still queued when answer blanks the page and waits for it.
        String answer = answer(activity.webView, () -> { }, "javascript:checkUserNotify(");
        assertFalse(dialog.isShowing());
        // Logging in through the dialog makes the mobile number the user id.
        assertEquals("13800138000", LoginManager.getUserId(app));
        // users.get(0) is the first user the stub server holds, the one this login created.
        assertEquals("javascript:checkUserNotify('" + SdkRoutes.users.get(0).memId + "')", answer);

        // closing the dialog answers with no user
        LoginManager.saveLoginInfo(app, new com.google.gson.Gson().fromJson("{\"user_token\":\"gone\"}", LoginResultBean.class));
        activity.webView.loadUrl("about:blank");
        page.checkUser();
        host.settle();
        activity.loginDialog.findViewById(R.id.mgc_sdk_iv_close).performClick();
        assertEquals("javascript:checkUserNotify('')", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void checkUserUsesTheHostsLoginWhenItHasOne() {
        open();
        // Installs the host's login, so checkUser goes through it instead of the SDK dialog.
        hostLogin("guid-77");
        String answer = answer(activity.webView, () -> page.checkUser(), "javascript:checkUserNotify(");
        assertEquals("javascript:checkUserNotify('" + SdkRoutes.users.get(0).memId + "')", answer);
        // The server's user was created from the host's guid.
        assertEquals("guid-77", SdkRoutes.users.get(0).guid);

        LoginManager.saveLoginInfo(app, new com.google.gson.Gson().fromJson("{\"user_token\":\"gone\"}", LoginResultBean.class));
        // With a null guid the host login cancels, and the page gets an empty id.
        hostLogin(null);
        assertEquals("javascript:checkUserNotify('')", answer(activity.webView, () -> page.checkUser(), "javascript:checkUserNotify("));
    }

    @Test
    public void verifyUserAnswersWithTheUserOrAfterALogin() {
        LoginResultBean user = signIn("1000184");
        open();
        // A known token is answered at once with that user's details.
        String verified = answer(activity.webView, () -> page.verifyUser(user.getUser_token()), "javascript:verificationUserNotify(");
        assertTrue(verified, verified.contains("\"mem_id\":\"" + user.getMem_id() + "\""));

        activity.webView.loadUrl("about:blank");
        // An unknown token opens the login dialog, and the answer then carries the user who logged
        // in.
        page.verifyUser("stale-token");
        host.settle();
        loginWithDialog(activity.loginDialog, "13900139000");
        String afterLogin = answer(activity.webView, () -> { }, "javascript:verificationUserNotify(");
        assertTrue(afterLogin, afterLogin.contains("\"mobile\":\"13900139000\""));
    }

    @Test
    public void syncUserAnswersWithTheUserAndSignsItIn() {
        LoginResultBean user = signIn("1000184");
        // An empty stored login, so that the page's syncUser is what signs the user in again.
        LoginManager.saveLoginInfo(app, new com.google.gson.Gson().fromJson("{}", LoginResultBean.class));
        open();
        String synced = answer(activity.webView, () -> page.syncUser(user.getMobile(), user.getUser_token()), "javascript:syncUserNotify(");
        assertTrue(synced, synced.contains("\"user_token\":\"" + user.getUser_token() + "\""));
        assertEquals(user.getMobile(), LoginManager.getUserId(app));
    }

    @Test
    public void aPaidOrderIsPolledUntilPaidOrTriesRunOut() {
        open();
        GameBoxRoutes.addOrder("o1", "cp1", 2);
        // For o1 the page is told status '2', and three queries reached the server before that
        // answer.
        assertEquals("javascript:payNotify('cp1','2')", answer(activity.webView, () -> page.queryOrder("o1", "cp1", 6f), "javascript:payNotify("));
        assertEquals(3, GameBoxRoutes.orders.get("o1").queries);

        GameBoxRoutes.addOrder("o2", "cp2", -1);
        assertEquals("javascript:payNotify('cp2','1')", answer(activity.webView, () -> page.queryOrder("o2", "cp2", 6f), "javascript:payNotify("));
        // o2 is set up with -1 and keeps being polled until 1 + PAY_QUERY_TRIES queries have run;
        // the page is then told '1'.
        assertEquals(1 + WebViewActivity.PAY_QUERY_TRIES, GameBoxRoutes.orders.get("o2").queries);

        // o3 was never added, so the page is told '-1' with the order id and the amount 6.0
        // instead of the cp id.
        assertEquals("javascript:payNotify('o3','-1','6.0')", answer(activity.webView, () -> page.queryOrder("o3", "cp3", 6f), "javascript:payNotify("));
    }

    @Test
    public void leavingAsksToKeepTheGameAndReportsThePlayedTime() {
        open();
        final List<String> reports = new ArrayList<>();
        Leto.getInstance().setLetoPlayedDurationListener((appId, duration) -> reports.add(appId));
        // The back icon shows the keep-game dialog rather than leaving at once.
        activity.findViewById(R.id.iv_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Favourite-and-exit finishes the page, reports the played time once and adds 1001 to the
        // favourites.
        dialog.findViewById(R.id.mgc_sdk_btn_favorite_exit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("[1001]", reports.toString());
        String list = answer(activity.webView, () -> page.getFavoritesList(), "javascript:syncFavoritesList(");
        assertTrue(list, list.contains("\"id\":1001"));
    }

    /**
     * Filled by the two subscribers below while this test is registered on the default EventBus.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onGameEvent(GameEvent event) {
        events.add("game " + event.getGameId());
    }

    @Subscribe
    public void onNoticeAction(NoticeActionEvent event) {
        events.add("notice " + event.getEventData());
    }

    @Test
    public void theActionPanelAndTheNoticePostTheirEvents() {
        open();
        // Registered only around the clicks and unregistered in finally, so a failed assertion
        // never leaves this object on the shared bus.
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.rl_more).performClick();
            // ok on the action panel's dialog posts a GameEvent for the page's game.
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            page.showNotice("公告", "新版本上线", "去看看", "{\"page\":\"news\"}");
            Dialog notice = ShadowDialog.getLatestDialog();
            assertEquals("新版本上线", ((android.widget.TextView) notice.findViewById(R.id.message)).getText().toString());
            // ok on the notice posts the notice's data string as a NoticeActionEvent.
            notice.findViewById(R.id.ok).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The events arrive in click order because EventBus delivers on the posting thread by
        // default.
        assertEquals("[game 1001, notice {\"page\":\"news\"}]", events.toString());
    }
}
