/*
 * Runs a game's rewarded video under Robolectric, from load and show, through playback, end card,
 * landing page and app download, to the close. Each test sets up AdRoutes flags, the policy and
 * the server, then opens an AdGame on a chosen channel. It drives the player dialog through host
 * commands and the views found in ShadowDialog.getLatestDialog(). The tests then check the ad
 * requests, the tracked events and the dots that AdRoutes records. They also check the game's
 * event sequence, the rewards, the toast text and the first user's coins. tearDown closes the game
 * before it stops the server, so every test must call open.
 */
package com.vallavan.lib.leto.api.ad;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.widget.CheckBox;
import android.webkit.WebView;
import android.widget.VideoView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import stubserver.AdRoutes;
import stubserver.AppAccounts;
import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A game's rewarded video, from its load to the close event the game hears and the coins it brings. */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
    private StubServer server;
    /**
     * Set only by open(channel). tearDown uses it without a check, so every test must open a game.
     */
    private AdGame game;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() throws Exception {
        game.close();
        server.stop();
    }

    /**
     * The channel string goes straight to AdGame. The tests here use "yike" or "100001", and both
     * start with the yike video unless AdRoutes says otherwise.
     */
    private void open(String channel) throws Exception {
        game = new AdGame(channel);
        host = game.host;
        game.open();
    }

    @Test
    public void aYikeVideoPlaysToItsEndAndItsCloseEndsTheAdWithTheRewardAndTheCoins() throws Exception {
        open("yike");
        // Loading answers at once and already requests the yike video, before any show.
        assertEquals("{\"errMsg\":\"RewardedVideoAd_load:ok\"}", game.call("RewardedVideoAd_load").toString());
        assertEquals("[yike video]", AdRoutes.adRequests.toString());
        assertEquals("RewardedVideoAd_show:ok", game.call("RewardedVideoAd_show").getString("errMsg"));
        String player = host.screen();
        assertTrue(player, player.contains("\"15s\"") && player.contains("\"一刻广告\"") && player.contains("Button \"立即下载\""));
        // The load event is heard after the game has gone to the background and been hidden. The
        // close, foreground and show events are added only when the ad closes.
        assertEquals(Arrays.asList("onAppEnterBackground", "onAppHide", "onAppRewardedVideoAdLoad"), game.events);
        assertTrue(AdRoutes.tracked.containsAll(Arrays.asList("loaded", "show", "play", "start")));
        // The first dot recorded is the show. The next test expects the click as the second dot.
        assertTrue(AdRoutes.dots.get(0).startsWith("show "));

        // Sixteen seconds of waiting covers the 15s countdown shown at the start. After it the
        // complete event is tracked and the end card with the comment count and rating appears.
        host.command("wait 16");
        assertTrue(AdRoutes.tracked.contains("complete"));
        String endCard = host.screen();
        assertTrue(endCard, endCard.contains("tv_comment TextView \"1024个评论\"") && endCard.contains("tv_rating TextView \"8.0\""));
        // Closing takes two taps, the close icon and then the confirmation. Only after that are
        // the reward, the coins and the toast given.
        host.command("tap iv_close");
        host.command("tap 关闭");
        assertEquals(Arrays.asList("onAppEnterBackground", "onAppHide", "onAppRewardedVideoAdLoad",
                "onAppRewardedVideoAdClose", "onAppEnterForeground", "onAppShow"), game.events);
        assertEquals("[complete yike 1001]", game.rewards.toString());
        assertEquals(AdRoutes.VIDEO_COINS, SdkRoutes.users.get(0).coins);
        assertEquals("观看视频奖励 +10金币", ShadowToast.getTextOfLatestToast());
        assertFalse(host.screen().contains("一刻广告"));
    }

    @Test
    public void theAdIsMutedTappedThroughToItsEndCardItsAppDownloadedInstalledAndOpenedAndClosedEarlyWithoutReward() throws Exception {
        open("100001");
        game.call("RewardedVideoAd_show");
        Dialog player = ShadowDialog.getLatestDialog();
        // The player's views are looked up by these ids as a VideoView and a CheckBox. Clicking
        // the box mutes the player, which the left volume of 0 shows.
        VideoView video = (VideoView) player.findViewById(99986);
        ((CheckBox) player.findViewById(99989)).performClick();
        MediaPlayer media = mediaPlayer(video);
        assertEquals(0f, shadowOf(media).getLeftVolume(), 0);

        // Tapping the download button during playback pauses the video, records a click and shows
        // the end card.
        host.command("tap 立即下载");
        assertFalse(video.isPlaying());
        assertTrue(AdRoutes.tracked.contains("click"));
        assertTrue(AdRoutes.dots.get(1).startsWith("click "));
        String endCard = host.screen();
        assertTrue(endCard, endCard.contains("btn_download Button \"立即下载\""));
        // Downloading from the end card starts the video again and tracks both the download and
        // its completion.
        host.command("tap btn_download");
        assertTrue(video.isPlaying());
        assertTrue(AdRoutes.tracked.containsAll(Arrays.asList("download", "downloaded")));
        host.command("install " + AdRoutes.APP_PACKAGE);
        assertTrue(AdRoutes.tracked.contains("installed"));
        // Once the package is installed, clicking the video opens the app and tracks "opened".
        video.performClick();
        host.settle();
        assertTrue(AdRoutes.tracked.contains("opened"));
        assertEquals("[click yike 1001]", game.rewards.toString());

        // Going back before the video ends closes the ad with only the click reward and no coins.
        host.command("back");
        assertEquals(Arrays.asList("onAppEnterBackground", "onAppHide", "onAppRewardedVideoAdLoad",
                "onAppRewardedVideoAdClose", "onAppEnterForeground", "onAppShow"), game.events);
        assertEquals("[click yike 1001]", game.rewards.toString());
        assertEquals(0, SdkRoutes.users.get(0).coins);
    }

    @Test
    public void aVideoThatCannotBePlayedGivesWayToTheNextStrategysAd() throws Exception {
        // The yike video is marked as missing. The player shows a toast and asks the next
        // strategy, an adview video, which then plays and rewards as usual.
        AdRoutes.yikeVideoGone = true;
        open("100001");
        game.call("RewardedVideoAd_show");
        assertEquals("网络文件错误", ShadowToast.getTextOfLatestToast());
        assertEquals("[yike video, adview video]", AdRoutes.adRequests.toString());
        String player = host.screen();
        assertTrue(player, player.contains("\"AdView 视频\""));
        host.command("wait 16");
        host.command("tap 关闭");
        assertEquals("[complete adview 1001]", game.rewards.toString());
    }

    @Test
    public void withNoStrategyLeftTheDefaultVastVideoPlaysAndIsKeptForTheNextShow() throws Exception {
        // With an empty policy there is no strategy to ask, so the default VAST video plays from
        // the path checked below.
        AdRoutes.policy = AdRoutes.policy();
        open("100001");
        game.call("RewardedVideoAd_show");
        String player = host.screen();
        assertTrue(player, player.contains("\"默认视频\""));
        assertEquals("http://sdk.vendor.example/ad/media/video.mp4", shadowOf((VideoView) ShadowDialog.getLatestDialog().findViewById(99986)).getVideoPath());
        // Clicking the default video tracks the VAST click, and it does not end the playback.
        ShadowDialog.getLatestDialog().findViewById(99986).performClick();
        host.settle();
        assertTrue(AdRoutes.tracked.contains("vast-click"));
        host.command("wait 16");
        host.command("tap 关闭");
        assertEquals("[complete default 1001]", game.rewards.toString());

        // The second show plays the default video again with no new request, because adRequests
        // still lists only "default".
        game.call("RewardedVideoAd_show");
        assertTrue(host.screen().contains("\"默认视频\""));
        assertEquals("[default]", AdRoutes.adRequests.toString());
    }

    @Test
    public void aVastVideoWhoseLengthHasMillisecondsPlays() throws Exception {
        AdRoutes.policy = AdRoutes.policy();
        // The VAST duration carries milliseconds, and the video must still play.
        AdRoutes.vastDuration = "00:00:15.000";
        open("100001");
        game.call("RewardedVideoAd_show");
        assertTrue(host.screen().contains("\"默认视频\""));
    }

    @Test
    public void theVideoPausesWithTheGameAndItsLandingPageLeadsToTheApp() throws Exception {
        // Sets the HTML that the landing page must load unchanged through loadDataWithBaseURL.
        AdRoutes.yikeEndHtml = "<html><body style=\"color:#333\">100% <img src=\"http://sdk.vendor.example/ad/media/banner.png\"></body></html>";
        open("100001");
        game.call("RewardedVideoAd_show");
        VideoView video = (VideoView) ShadowDialog.getLatestDialog().findViewById(99986);
        // The pause and resume go to the game's activity, and the video follows them. It stops on
        // pause and plays again only after the resume has settled.
        host.command("wait 5");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game.activity);
        assertFalse(video.isPlaying());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game.activity);
        host.settle();
        assertTrue(video.isPlaying());

        host.command("wait 16");
        String landing = host.screen();
        assertTrue(landing, landing.contains("wv_detail WebView"));
        assertEquals(AdRoutes.yikeEndHtml, shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_detail)).getLastLoadDataWithBaseURL().data);
        // Tapping the landing page counts as a click reward and triggers the app download.
        // Finishing the close later adds the complete reward after it.
        host.command("tap wv_detail");
        assertEquals("[click yike 1001]", game.rewards.toString());
        assertTrue(AdRoutes.tracked.contains("downloaded"));
        host.command("tap iv_close");
        host.command("tap 关闭");
        assertEquals("[click yike 1001, complete yike 1001]", game.rewards.toString());
    }

    @Test
    public void aYikeAdNamingAnSdkPlatformThatIsNotHereGivesWayToTheNextStrategy() throws Exception {
        // The yike answer names a platform the app doesn't have, so the player moves on to the
        // adview strategy just as it does when the video is missing.
        AdRoutes.yikeFallback = AppAccounts.map("platform", "gdt", "appId", "gdt-app", "posId", "gdt-video");
        open("100001");
        game.call("RewardedVideoAd_show");
        assertEquals("[yike video, adview video]", AdRoutes.adRequests.toString());
        assertTrue(host.screen().contains("\"AdView 视频\""));
    }

    /**
     * Reads VideoView's private mMediaPlayer field by reflection, so its shadow can report the
     * volume. If the platform's VideoView has no such field, this throws NoSuchFieldException.
     */
    static MediaPlayer mediaPlayer(VideoView video) throws Exception {
        Field field = VideoView.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(video);
    }
}
