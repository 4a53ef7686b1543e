/*
 * Tests the home tab's scratch-card list against a stub server, with the default time zone shifted
 * so that the local clock reads 09:30. openHome signs in a fresh guest account, launches the main
 * screen and takes its first fragment. cardsOfType and row read the fragment's showList, which the
 * adapter mirrors one row per card. The tests cover the card counts and balance, opening and
 * removing cards, locked and h5 cards, the novice card, the tip dialog, version checks, a download
 * task finished outside the app, and the countdown to the next reward hour. Static flags on
 * CommonUtils and MineRoutes are set in setUp and restored in tearDown.
 */
package com.mironex.goodearnmajor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.DeviceSystem;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.StubAccount;
import com.mironex.goodearnmajor.activity.CardDetailActivity;
import com.mironex.goodearnmajor.activity.MainActivity;
import com.mironex.goodearnmajor.activity.WebViewActivity;
import com.mironex.goodearnmajor.bean.HomeCardBean;
import com.mironex.goodearnmajor.utils.PreferenceHelper;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;

import stubserver.AppAccounts;
import stubserver.MineRoutes;
import stubserver.TaskRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomeFragmentTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private StubAccount account;

    /**
     * The default zone is saved here, before setUp changes it, so tearDown can restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // the clock reads 09:30 here, so that the next reward hour (10:00) is half an hour away
        long minutes = (570 - System.currentTimeMillis() / 60000 % 1440 + 1440) % 1440;
        // 570 is 09:30 in minutes, and the offset is folded into ±12 hours: at 14:00 UTC (840),
        // (570 - 840 + 1440) % 1440 = 1170, which is over 720, so the offset is 1170 - 1440 = -270
        // minutes and local time is 14:00 - 4:30 = 09:30.
        TimeZone.setDefault(new SimpleTimeZone((int) (minutes > 720 ? minutes - 1440 : minutes) * 60000, "Morning"));
        server = StubServer.start(0);
        // Version 1 matches the app, so no update dialog covers the home tab; tearDown sets it
        // back to 2.
        MineRoutes.latestVersion = 1;
        // A random name gives each test a new account, so cards scratched in one test do not count
        // against another.
        account = new StubAccount(server, "guest-" + UUID.randomUUID());
        // With this flag on, the tip dialog shows on load; tests that must not see the tip turn it
        // off before opening home.
        CommonUtils.enabled = true;
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        MineRoutes.latestVersion = 2;
        server.stop();
    }

    private HomeFragment openHome() {
        account.signIn(RuntimeEnvironment.getApplication());
        Activity main = host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.settle();
        // The home fragment is the first one the main screen adds to its fragment manager.
        return (HomeFragment) ((MainActivity) main).getSupportFragmentManager().getFragments().get(0);
    }

    private int cardsOfType(HomeFragment home, String type) {
        int n = 0;
        for (HomeCardBean card : home.showList) {
            n += card.type.equals(type) ? 1 : 0;
        }
        return n;
    }

    private View row(HomeFragment home, String type) {
        for (int i = 0; i < home.showList.size(); i++) {
            if (home.showList.get(i).type.equals(type)) {
                // This is the first card of that type; findViewHolderForAdapterPosition returns
                // null for a row that was not laid out, which the tall screen prevents.
                return home.cardRec.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no " + type + " card");
    }

    private void claimNovice() throws Exception {
        // Claims the novice card for this account on the server, so home loads as a returning user
        // with a balance of 1.00.
        account.call("/api/Card/cardGet", "{\"card_num\":\"novice\"}");
    }

    @Test
    public void theListShowsTheCardsLeftAndTheBalanceFromTheServer() throws Exception {
        claimNovice();
        HomeFragment home = openHome();
        int shown = cardsOfType(home, "card");
        assertEquals(1, cardsOfType(home, "h5"));
        assertEquals(2, cardsOfType(home, "lock"));
        // a locked card shows its amount above its progress
        assertEquals(View.VISIBLE, row(home, "lock").findViewById(R.id.ll0).getVisibility());
        // At least 12 ordinary cards are shown, along with one h5 card and two locked cards.
        assertTrue(shown >= 12);
        assertEquals(home.showList.size(), home.cardRec.getAdapter().getItemCount());
        // the novice card paid 1.00 yuan; gold is 0
        assertEquals("1.00", home.homeGoldTv.getText().toString());
        assertEquals("0.00", home.homeMoneyTv.getText().toString());
        assertTrue(home.homeTimeTv.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(host.screen().contains("\"恭喜 "));
        // Loading the home tab stores "openAd" as "1" in preferences.
        assertEquals("1", PreferenceHelper.getInstance(home.getActivity()).getString("openAd", ""));

        // cards scratched today come off the day's quota
        String day = home.showList.get(0).card_num.split("-")[0];
        account.call("/api/Card/cardGet", "{\"card_num\":\"" + day + "-2\"}");
        account.call("/api/Card/cardGet", "{\"card_num\":\"" + day + "-3\"}");
        home.onTabSwitch();
        // Both calls are needed before settling: the tab switch and a refresh reload the list from
        // the server.
        home.refreshCards();
        host.settle();
        assertEquals(shown - 2, cardsOfType(home, "card"));

        // the balance's shortcuts: cash to the withdrawal, gold to the redeem shop
        host.command("tap home_gold_tv");
        assertSame(com.mironex.goodearnmajor.activity.TakeCashActivity.class, host.current().getClass());
        host.command("back");
        host.command("tap home_money_tv");
        assertSame(com.mironex.goodearnmajor.activity.GoodsActivity.class, host.current().getClass());
    }

    private HomeCardBean opened() {
        // The detail screen gets its card as JSON in the "itemBean" extra, so this parses the card
        // the current screen was opened with.
        return new Gson().fromJson(host.current().getIntent().getStringExtra("itemBean"), HomeCardBean.class);
    }

    /**
     * Stands in for the detail screen's own exit: 200 tells the home tab the card was scratched,
     * any other code leaves it in the list.
     */
    private void closeDetail(int resultCode) {
        host.current().setResult(resultCode, new Intent());
        host.current().finish();
        host.settle();
    }

    @Test
    public void aCardOpensTheScratchScreenAndLeavesTheListWhenScratched() throws Exception {
        claimNovice();
        HomeFragment home = openHome();
        int before = home.showList.size();
        HomeCardBean first = home.showList.get(0);

        row(home, "card").performClick();
        host.settle();
        assertSame(CardDetailActivity.class, host.current().getClass());
        assertEquals(first.card_num, opened().card_num);
        // The first card opened comes with no video ad.
        assertFalse(opened().showTTAd);
        // a second tap while the first card is open is held back
        row(home, "card").performClick();
        // The second tap lands before settling, while the detail screen is still opening, and is
        // answered with this toast.
        assertEquals("请不要频繁点击", ShadowToast.getTextOfLatestToast());

        closeDetail(200);
        // Only a 200 result removes the card, so the list is one shorter and no longer holds that
        // card.
        assertEquals(before - 1, home.showList.size());
        assertFalse(home.showList.contains(first));

        // every second or third card opened comes with a video ad first
        boolean[] ad = new boolean[3];
        for (int i = 0; i < 3; i++) {
            row(home, "card").performClick();
            host.settle();
            ad[i] = opened().showTTAd;
            // Code 0 keeps each card, so the same first card opens three times in a row.
            closeDetail(0);
        }
        assertFalse(ad[0]);
        // Of the second and third opens exactly one has the ad, whichever of the two it is.
        assertTrue(ad[1] != ad[2]);
    }

    @Test
    public void aLockedCardOnlyTellsAndTheH5CardOpensItsPage() throws Exception {
        claimNovice();
        HomeFragment home = openHome();
        row(home, "lock").performClick();
        host.settle();
        assertEquals("连续登录3后解锁该卡片。", ShadowToast.getTextOfLatestToast());
        // A locked card only shows its unlock rule and stays on the main screen.
        assertSame(MainActivity.class, host.current().getClass());

        row(home, "h5").performClick();
        host.settle();
        assertSame(WebViewActivity.class, host.current().getClass());
        assertEquals("https://app.example/h5/index.html", host.current().getIntent().getStringExtra("link"));
    }

    @Test
    public void aDayWithEveryCardScratchedShowsNoCards() throws Exception {
        claimNovice();
        // The server still reports a total but returns no cards, so the adapter is empty, with no
        // h5 or locked rows either.
        server.route("/api/Card/card", r -> AppAccounts.ok(AppAccounts.map("total", 69, "data", new ArrayList<>())));
        HomeFragment home = openHome();
        assertEquals(0, home.cardRec.getAdapter().getItemCount());
    }

    @Test
    public void aNewUserGetsTheNoviceCard() {
        // Without claimNovice the account is new, so the novice entry is shown.
        openHome();
        host.command("tap new_user_tv");
        assertSame(CardDetailActivity.class, host.current().getClass());
        assertTrue(host.current().getIntent().getBooleanExtra("newUser", false));
        assertEquals("novice", opened().card_num);
        // A reward of "100" in hundredths is the 1.00 the novice card pays.
        assertEquals("100", opened().reward1);
    }

    @Test
    public void theTipTellsHowManyCardsAreLeftOnceAndOpensOne() throws Exception {
        claimNovice();
        HomeFragment home = openHome();
        String text = ((TextView) host.find("tv_dialog_tuichu_desc", true)).getText().toString();
        // The tip counts the ordinary cards in the list.
        assertTrue(text, text.startsWith("总共可刮" + cardsOfType(home, "card") + "张刮刮卡"));
        // Showing the tip clears this flag, so the tip appears only once.
        assertFalse(CommonUtils.enabled);

        host.command("tap dialog_tuichu_yes");
        assertSame(CardDetailActivity.class, host.current().getClass());
        assertEquals("card", opened().type);
        assertFalse(host.screen().contains("tv_dialog_tuichu_desc"));
    }

    @Test
    public void aNewerVersionIsOfferedAndAForcedOneClosesTheAppWhenRefused() throws Exception {
        claimNovice();
        CommonUtils.enabled = false;
        MineRoutes.latestVersion = 2;
        Activity main = openHome().getActivity();
        // latestVersion 2 is newer than the app, so the update dialog offers version 1.1.
        assertTrue(host.screen().contains("\"发现新版本 1.1，请更新后使用\""));
        host.command("tap 取消");
        // A plain update can be refused and the app stays open.
        assertFalse(main.isFinishing());

        // Raising the oldest allowed version makes the update forced; the finally block sets it
        // back so later tests are not forced.
        MineRoutes.oldestAllowedVersion = 2;
        try {
            Activity again = host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            host.settle();
            host.command("tap 取消");
            assertTrue(again.isFinishing());
            // Refusing a forced update finishes the new main screen and the earlier one too.
            assertTrue(main.isFinishing());
        } finally {
            MineRoutes.oldestAllowedVersion = 1;
        }
    }

    @Test
    public void aDownloadTaskFinishedWhileAwayIsReportedAndPaid() throws Exception {
        claimNovice();
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        // These preferences record a download task in progress (package, task ids and a reward of
        // 500 gold), and the package is then installed as if the user finished it away from the
        // app.
        prefs.putString("_package", TaskRoutes.APP_PACKAGE);
        prefs.putBoolean("downloadState", true);
        prefs.putInt("cid", 2);
        prefs.putInt("tid", 1);
        prefs.putString("gold", "500");
        DeviceSystem.install(TaskRoutes.APP_PACKAGE);
        openHome();
        assertTrue(ShadowToast.showedToast("完成下载任务奖励金币:500"));
        assertEquals(500, account.balance().get("gold").getAsInt());
        assertEquals("", prefs.getString("_package", ""));
        // After paying, the app clears the stored package and the download flag so the task is not
        // paid twice.
        assertFalse(prefs.getBoolean("downloadState", true));
    }

    /**
     * Turns "HH:MM:SS" into seconds: "00:30:00" gives 0 + 30*60 + 0 = 1800.
     */
    private static long seconds(CharSequence hms) {
        String[] parts = hms.toString().split(":");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }

    @Test
    public void theCountdownRunsToTheNextRewardHourAndThenTellsOfTheNewCards() throws Exception {
        claimNovice();
        CommonUtils.enabled = false;
        HomeFragment home = openHome();
        long left = seconds(home.homeTimeTv.getText());
        host.command("wait 3");
        // After three seconds the countdown is about 3 lower, with one second of slack for timing.
        assertTrue(Math.abs(left - 3 - seconds(home.homeTimeTv.getText())) <= 1);
        assertFalse(host.screen().contains("tv_dialog_tuichu_desc"));

        // the countdown's end: the new cards are loaded and the tip tells of them
        int before = home.showList.size();
        // Runs the countdown's end by hand instead of waiting half an hour until 10:00.
        new HomeLoadFinishListener(home).onFinish();
        host.settle();
        assertTrue(host.screen().contains("tv_dialog_tuichu_desc"));
        // The day's cards are reloaded, not added again, so the list size stays the same.
        assertEquals(before, home.showList.size());
    }

    @Test
    public void theCountdownEndsWithTheHomeTab() throws Exception {
        claimNovice();
        CommonUtils.enabled = false;
        HomeFragment home = openHome();
        // Finishing the main screen must stop the countdown: three seconds later the text has not
        // changed.
        home.getActivity().finish();
        host.settle();
        String left = home.homeTimeTv.getText().toString();
        host.command("wait 3");
        assertEquals(left, home.homeTimeTv.getText().toString());
    }
}
