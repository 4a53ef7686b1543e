/*
 * Tests the banner and interstitial ad APIs of game 1001 through AdGame, against a StubServer
 * whose AdRoutes record tracking calls, dots and ad requests. The first test goes through a
 * banner's whole life: create, show, wait for the load event, tap, the click on view 99981, hide,
 * show again and destroy. The second sets a policy whose second ad entry has first_show_num 0
 * before the game opens, and expects the banner to fail and the interstitial show to fail.
 */
package com.vallavan.lib.leto.api.ad;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.mironex.goodearnmajor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeSet;

import stubserver.AdRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A game's banner ad and interstitial ad. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    private StubServer server;
    private AdGame game;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // AdGame is built after the server starts because its constructor already signs in against
        // it.
        game = new AdGame("100001");
        StubImages.install(game.app);
    }

    @After
    public void tearDown() throws Exception {
        game.close();
        server.stop();
    }

    @Test
    public void aYikeBannerShowsInTheGamesAdContainerIsTappedClosedHiddenShownAgainAndDestroyed() throws Exception {
        game.open();
        assertEquals("BannerAd_create:ok", game.call("BannerAd_create").getString("errMsg"));
        assertEquals("BannerAd_show:ok", game.call("BannerAd_show").getString("errMsg"));
        // The banner image loads on threads that settle does not cover, so the test polls until
        // the load event reaches the game.
        game.settleUntil(() -> game.events.contains("onAppBannerAdLoad"));
        ViewGroup container = (ViewGroup) game.activity.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        View image = container.findViewById(99980);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals("[onAppBannerAdLoad]", game.events.toString());
        // Showing the banner sends one show tracking call and a dot that starts with "show ".
        assertEquals("[show]", AdRoutes.tracked.toString());
        assertTrue(AdRoutes.dots.get(0).startsWith("show "));

        long time = SystemClock.uptimeMillis();
        // The down and up events carry the same time and move two pixels across, which the banner
        // takes as a tap.
        image.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 12, 10, 0));
        game.host.settle();
        // A TreeSet sorts and removes duplicates, so the order in which the asynchronous tracking
        // calls arrive does not matter.
        assertEquals("[click, download, downloaded, show]", new TreeSet<>(AdRoutes.tracked).toString());
        assertTrue(AdRoutes.dots.get(1).startsWith("click "));

        container.findViewById(99981).performClick();
        // Clicking view 99981 hides the image's grandparent view. A later hide and show brings it
        // back.
        assertEquals(View.GONE, ((View) image.getParent().getParent()).getVisibility());
        game.call("BannerAd_hide");
        game.call("BannerAd_show");
        assertEquals(View.VISIBLE, ((View) image.getParent().getParent()).getVisibility());
        // Only one ad request was made, so showing the banner again reuses the loaded banner.
        assertEquals("[yike banner]", AdRoutes.adRequests.toString());

        assertEquals("BannerAd_destroy:ok", game.call("BannerAd_destroy").getString("errMsg"));
        assertEquals(View.GONE, container.getVisibility());
        // Destroy hides the container and removes the image view from it.
        assertNull(container.findViewById(99980));
    }

    @Test
    public void withNoBannerToShowTheGameHearsAnErrorAndInterstitialsAreNotShown() throws Exception {
        JsonObject strategy = AdRoutes.strategy(1, "yike", 2, "");
        // Sets first_show_num to 0 on the second entry of the ads array, and the policy is
        // replaced before open() so that the game starts with it.
        strategy.getAsJsonArray("ads").get(1).getAsJsonObject().addProperty("first_show_num", 0);
        AdRoutes.policy = AdRoutes.policy(strategy);
        game.open();
        game.call("BannerAd_show");
        assertEquals("[onAppBannerAdError]", game.events.toString());
        // No ad request was made: the banner failure is reported to the game without asking the ad
        // server.
        assertEquals("[]", AdRoutes.adRequests.toString());

        assertEquals("InterstitialAd_create:ok", game.call("InterstitialAd_create").getString("errMsg"));
        // Create still answers ok, but under this policy show fails.
        assertEquals("InterstitialAd_show:fail", game.call("InterstitialAd_show").getString("errMsg"));
    }
}
