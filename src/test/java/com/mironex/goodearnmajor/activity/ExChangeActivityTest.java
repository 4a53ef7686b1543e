/*
 * Drives ExChangeActivity, the exchange history screen, against a stub server. Each test instance
 * stores its own auth token in preferences under authN. One test seeds the account's gold, places
 * two exchanges directly over HTTP, then launches the screen, lets it settle and searches the text
 * dump from AppHost.screen() for order and prices. The other test opens the screen with no
 * exchanges and expects the empty view.
 */
package com.mironex.goodearnmajor.activity;

import android.content.Intent;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.utils.PreferenceHelper;
import com.mironex.goodearnmajor.utils.TokenCodec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;
import stubserver.TestAccounts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExChangeActivityTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    /**
     * The random suffix gives every test instance its own account in TestAccounts, so gold and
     * exchanges recorded under another token never show up here.
     */
    private final String auth = "exchange-" + UUID.randomUUID();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("authN", auth);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void exchange(String goodsId) throws Exception {
        // Builds the same one-item exchange body the app sends, then encodes it with TokenCodec
        // before posting.
        String body = TokenCodec.encode("{\"goodid\":\"" + goodsId + "\",\"good_number\":\"1\",\"remark\":\"\","
                + "\"telephone\":\"13800138000\",\"address\":\"北京市1号\",\"name\":\"张三\"}");
        Request request = new Request.Builder().url(server.url() + "/api/Exchanges/apply").header("X-Crypt", "crypttext")
                .header("X-Auth", auth).post(RequestBody.create(null, body)).build();
        // The response is closed unread; the call only has to leave an exchange recorded on the
        // server for the screen to list.
        new OkHttpClient().newCall(request).execute().close();
    }

    @Test
    public void listsTheUsersExchangesNewestFirst() throws Exception {
        // 5000 gold covers both items exchanged below, priced 1500 and 600 on the screen.
        TestAccounts.account(auth).gold = 5000;
        exchange("4");
        exchange("3");

        host.launch(new Intent(RuntimeEnvironment.getApplication(), ExChangeActivity.class));
        host.settle();
        String screen = host.screen();

        assertTrue(screen, screen.contains("bar_title AppCompatTextView \"兑换记录\""));
        // Order in the dump follows order on screen, so the item from the second, later exchange
        // must come before the first one.
        assertTrue(screen, screen.indexOf("\"保温杯\"") < screen.indexOf("\"抽纸\""));
        assertTrue(screen, screen.contains("v1 AppCompatTextView \"1500\""));
        assertTrue(screen, screen.contains("v1 AppCompatTextView \"600\""));
        assertFalse(screen, screen.contains("no_list"));
    }

    @Test
    public void showsTheEmptyViewWhenThereAreNone() {
        host.launch(new Intent(RuntimeEnvironment.getApplication(), ExChangeActivity.class));
        host.settle();
        String screen = host.screen();

        assertTrue(screen, screen.contains("no_exchange AppCompatTextView \"暂无兑换记录\\n快去刮卡赚金币吧\""));
        // With nothing to list, the recycler must be missing from the dump altogether, not just
        // present and empty.
        assertFalse(screen, screen.contains("x_recycler"));
    }
}
