/*
 * Checks that a detailed account sync saves the user's third game account to the
 * "mgc_third_account" preferences only while the static ThirdAccountHelper.thirdAccountEnabled
 * flag is on. The same sync runs twice, first with the flag off and then with it on, and the saved
 * "account" string is read after each run.
 */
package com.vallavan.lib.leto;

import android.app.Application;

import com.mironex.goodearnmajor.AppHost;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.SdkConstant;
import com.pelnefen.game.base.interact.UserInfoSync;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** With third accounts on, a detailed account sync also fetches and keeps the user's third game account. */
@RunWith(RobolectricTestRunner.class)
public class ThirdAccountTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        SdkConstant.userToken = null;
    }

    @After
    public void tearDown() {
        // The flag is static, so it is switched off again here so that later tests do not inherit
        // it.
        ThirdAccountHelper.thirdAccountEnabled = false;
        server.stop();
    }

    private void syncDetail() {
        // The listener ignores both outcomes. The only effect checked is what ends up in the
        // preferences.
        UserInfoSync.syncAccountDetail(app, "g-1", "13800138000", "", "张三", "", 1, true, new SyncUserInfoListener() {
            @Override
            public void onSuccess(LoginResultBean loginResultBean) {
            }

            @Override
            public void onFail(String code, String message) {
            }
        });
        host.settle();
    }

    private String savedAccount() {
        // Mode 0 is private mode, and a null result means no account has been saved.
        return app.getSharedPreferences("mgc_third_account", 0).getString("account", null);
    }

    @Test
    public void theThirdGameAccountIsKeptOnlyWhenThirdAccountsAreOn() {
        syncDetail();
        // With the flag off, the sync saves nothing.
        assertNull(savedAccount());

        ThirdAccountHelper.thirdAccountEnabled = true;
        syncDetail();
        // With the flag on, the same sync fetches and saves tg1_200001.
        assertEquals("tg1_200001", savedAccount());
    }
}
