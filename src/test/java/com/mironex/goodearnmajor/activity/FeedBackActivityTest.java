/*
 * Checks the feedback screen's submit rule. Empty input, or input that is only spaces, shows a
 * toast and keeps the screen open. Real text shows a confirmation toast and finishes the activity.
 * Text is set either directly on the EditText or through AppHost's type command.
 */
package com.mironex.goodearnmajor.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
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

    @Test
    public void refusesAnEmptyOrBlankTextThenSubmitsAndCloses() {
        Activity activity = host.launch(new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        assertTrue(host.screen().contains("bar_title AppCompatTextView \"反馈建议\""));

        host.command("tap submit");
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.feed_input)).setText("   ");
        // Three spaces must be refused the same way as no text at all.
        host.command("tap submit");
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refusal may close the screen.
        assertFalse(activity.isFinishing());

        host.command("type feed_input 希望多一些提现方式");
        host.command("tap submit");
        assertEquals("建议已提交", ShadowToast.getTextOfLatestToast());
        // After a good submit the activity finishes, which is the only sign here that the screen
        // closed.
        assertTrue(activity.isFinishing());
    }
}
