/*
 * Drives the reward-video screen end to end against a local stub server and checks the result it
 * hands back to its caller. Each test launches the screen through play, which settles the host so
 * the ad's load and playback callbacks finish before the result code and extras are read. The
 * "double" extra picks the mode: with it, the result carries "double" true or false; without it,
 * "isOk" is 0 for a watched video and 1 for a skipped or failed one. The static skip flag is
 * process-wide, so tearDown resets it.
 */
package com.mironex.goodearnmajor.activity;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mironex.goodearnmajor.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TTADActivityTest {
    private StubServer server;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        // A static flag outlives the test, so it is cleared here or every later test would see
        // skipped videos.
        TTRewardVideoAd.skipVideo = false;
        server.stop();
    }

    /**
     * The same host can launch several screens in one test; each call returns its own activity so
     * the results are checked separately.
     */
    private Activity play(boolean doubleReward) {
        Activity activity = host.launch(new Intent(RuntimeEnvironment.getApplication(), TTADActivity.class)
                .putExtra("double", doubleReward));
        host.settle();
        return activity;
    }

    @Test
    public void aWatchedVideoForTheDoubleReturns100WithDouble() {
        Activity activity = play(true);
        assertTrue(activity.isFinishing());
        assertEquals(100, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("double", false));
    }

    @Test
    public void aVideoShownOnItsOwnReturns100WithItsOutcome() {
        Activity activity = play(false);
        assertEquals(100, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().hasExtra("double"));
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("isOk", -1));
    }

    @Test
    public void aSkippedVideoEarnsNothing() {
        TTRewardVideoAd.skipVideo = true;
        Activity alone = play(false);
        // Without the double extra, a skipped video reports 1 in "isOk" rather than 0.
        assertEquals(1, shadowOf(alone).getResultIntent().getIntExtra("isOk", -1));
        Activity forDouble = play(true);
        assertTrue(forDouble.isFinishing());
        // The fallback is true, so a false here proves the screen put "double" into the result and
        // set it to false, not that the extra was left out.
        assertFalse(shadowOf(forDouble).getResultIntent().getBooleanExtra("double", true));
    }

    @Test
    public void aVideoThatFailsToLoadClosesTheScreenWithNothingEarned() {
        // With the network cut the video never loads, yet the screen must still finish and report
        // nothing earned in both modes.
        host.command("network off");
        Activity alone = play(false);
        assertTrue(alone.isFinishing());
        assertEquals(1, shadowOf(alone).getResultIntent().getIntExtra("isOk", -1));
        Activity forDouble = play(true);
        assertTrue(forDouble.isFinishing());
        assertFalse(shadowOf(forDouble).getResultIntent().getBooleanExtra("double", true));
    }
}
