/*
 * Checks that DownloadActivity shows a square QR bitmap whose side is 240 density-independent
 * pixels, and that it logs the download link the code encodes. A fresh StubServer is started
 * before the test and stopped after it, and AppHost launches the screen. The link is read from the
 * log under the screen's "===link" tag rather than from the image pixels, for the reason the class
 * comment gives.
 */
package com.mironex.goodearnmajor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * Robolectric's default (legacy) graphics do not paint a Canvas, so the QR code's modules can't be
 * read back from the rounded copy on the screen: the test checks the link it encodes and its size.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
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
    public void showsAQrCodeOfTheDownloadLinkInTheImagesFixedSize() {
        Activity activity = host.launch(new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class));
        ImageView img = activity.findViewById(R.id.img);
        // Converts 240 dp to whole pixels with rounding: the +0.5f makes the int cast round
        // instead of truncate, so density 1.0 gives 240 and density 1.5 gives 360.
        int size = (int) (240 * activity.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(size, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());
        assertEquals(size, ((BitmapDrawable) img.getDrawable()).getBitmap().getHeight());
        // Only the first log entry under this tag is compared, so the link must be the first
        // message the screen logs with it.
        assertEquals("initData: linkhttps://download.example/index/download/download?pname=com.mironex.goodearnmajor&cid=s360",
                ShadowLog.getLogsForTag("===link").get(0).msg);
    }
}
