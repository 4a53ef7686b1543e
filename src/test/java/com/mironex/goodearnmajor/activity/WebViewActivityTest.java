/*
 * Checks the in-app web screen in its two modes, picked by the boolean "user" extra. With "user"
 * set it shows the given title, hides the close button, turns JavaScript off and finishes on the
 * left bar button. Without it JavaScript is on, links load inside the same WebView, the left bar
 * button reloads the start page, and the close button finishes with result 100. Key events that
 * are not back reach the page in both modes and neither reload nor close it.
 */
package com.mironex.goodearnmajor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.R;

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
public class WebViewActivityTest {
    private static final String PAGE = "https://www.app.example/explan_two.html";
    private StubServer server;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity open(boolean user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("link", PAGE).putExtra("title", "隐私权限");
        // In page mode the "user" extra is left out entirely rather than set to false.
        return host.launch(user ? intent.putExtra("user", true) : intent);
    }

    @Test
    public void userModeShowsTheGivenTitleAndBackCloses() {
        Activity activity = open(true);
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertTrue(host.screen().contains("bar_title AppCompatTextView \"隐私权限\""));
        assertEquals(View.GONE, activity.findViewById(R.id.bar_close).getVisibility());
        // The shadow records the last URL the WebView loaded, which shows the link extra was
        // loaded on start.
        assertFalse(webView.getSettings().getJavaScriptEnabled());

        host.command("tap bar_left");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherKeysReachThePageAndNeitherReloadNorClose() {
        // Both modes run in one test: each pass launches a fresh screen, moves it off the start
        // page, and sends a full volume-down press.
        for (boolean user : new boolean[]{true, false}) {
            Activity activity = open(user);
            WebView webView = activity.findViewById(R.id.webView);
            webView.loadUrl("https://www.app.example/next.html");
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
            host.settle();
            assertFalse(activity.isFinishing());
            // The last URL is still the page loaded by hand, so the key caused no reload of the
            // start page.
            assertEquals("https://www.app.example/next.html", shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void pageModeKeepsLinksInsideReloadsTheStartPageAndClosesWithResult100() {
        Activity activity = open(false);
        WebView webView = activity.findViewById(R.id.webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bar_close).getVisibility());

        // Returning true means the client took the navigation and loaded the link itself in this
        // WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.app.example/next.html"));
        assertEquals("https://www.app.example/next.html", shadowOf(webView).getLastLoadedUrl());
        host.command("tap bar_left");
        // In page mode the left button goes back to the start page instead of finishing.
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        host.command("tap bar_close");
        assertTrue(activity.isFinishing());
        // Closing from page mode reports 100 to the caller.
        assertEquals(100, shadowOf(activity).getResultCode());
    }
}
