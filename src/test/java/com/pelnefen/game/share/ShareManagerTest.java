/*
 * Checks that ShareManager.init copies the two keys from the manifest meta-data into
 * PlatformConfig and selects UMENG share support. A share to WEIXIN_CIRCLE is then expected to
 * report start and then result for that same platform. The listener records every callback as
 * "kind platform", and idleMainLooper runs the posted callbacks before the single ordered
 * comparison.
 */
package com.pelnefen.game.share;

import android.app.Activity;

import com.pelnefen.game.base.bean.SHARE_PLATFORM;
import com.pelnefen.game.base.bean.SHARE_SUPPORT;
import com.umeng.socialize.PlatformConfig;
import com.vallavan.lib.leto.listener.ILetoShareListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat share through ShareManager (the umeng share SDK is a stand-in that reports a share that went through). */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
    private final List<String> events = new ArrayList<>();

    @Test
    public void initTakesTheWeChatKeysFromTheManifestAndAShareReportsThePlatformAsked() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ShareManager.init(activity);
        // These values are the ones the test manifest provides, so the check shows init read them
        // from there.
        assertEquals("wx-app-id", PlatformConfig.weixinId);
        assertEquals("wx-app-secret", PlatformConfig.weixinSecret);
        assertEquals(SHARE_SUPPORT.UMENG, ShareManager.getShareSupport());

        ShareManager.shareToPlatform(activity, SHARE_PLATFORM.WEIXIN_CIRCLE, new ILetoShareListener() {
            @Override
            public void onStart(SHARE_PLATFORM platform) {
                events.add("start " + platform);
            }

            @Override
            public void onResult(SHARE_PLATFORM platform) {
                events.add("result " + platform);
            }

            @Override
            public void onError(SHARE_PLATFORM platform, Throwable t) {
                events.add("error " + platform);
            }

            @Override
            public void onCancel(SHARE_PLATFORM platform) {
                events.add("cancel " + platform);
            }
        }, "https://game.example/1001", "消消乐", "来玩", "");
        // The share callbacks are posted to the main looper, so they must be run before events is
        // read.
        ShadowLooper.idleMainLooper();

        // Comparing the list's text checks the order too and shows that neither error nor cancel
        // was reported.
        assertEquals("[start WEIXIN_CIRCLE, result WEIXIN_CIRCLE]", events.toString());
    }
}
