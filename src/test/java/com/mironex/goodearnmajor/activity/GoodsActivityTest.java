/*
 * Walks the gold redeem shop end to end. GoodsActivity lists items and the user's gold, tapping an
 * item opens GoodsInfoActivity, and redeeming there needs a delivery address on the account. setUp
 * stores a unique token and user_type 0, so redeeming is not sent to login. The test adds an
 * address to the stub account between two attempts, then checks that returning to the shop reloads
 * the lowered gold.
 */
package com.mironex.goodearnmajor.activity;

import android.app.Activity;
import android.content.Intent;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer;
import stubserver.TestAccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private final String auth = "goods-" + UUID.randomUUID();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("authN", auth);
        // user_type 0 is the signed-in kind; GoodsInfoActivityTest shows that type 1 is sent to
        // LoginActivity on exchange.
        prefs.putString("user_type", "0");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withoutAnAddressTheItemIsRefused_withOneItIsRedeemedAndTheShopReloadsItsGold() {
        TestAccounts.account(auth).gold = 5000;
        Activity shop = host.launch(new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class));
        host.settle();
        String screen = host.screen();
        assertTrue(screen, screen.contains("goods_gold AppCompatTextView \"5000\""));
        // (?s) lets .* cross line breaks, and \\s+ requires the price view to follow the title
        // directly, which ties 1500 to this item.
        assertTrue(screen, screen.matches("(?s).*goods_title AppCompatTextView \"保温杯 500毫升\"\\s+goods_money AppCompatTextView \"1500\".*"));

        host.command("tap 保温杯 500毫升");
        assertTrue(host.current() instanceof GoodsInfoActivity);
        screen = host.screen();
        assertTrue(screen, screen.contains("goods_name AppCompatTextView \"保温杯\""));
        assertTrue(screen, screen.contains("goods_postag AppCompatTextView \"运费6元\""));
        assertTrue(screen, screen.contains("goods_address AppCompatTextView \"无\""));
        host.command("tap goods_exChang");
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        // Going back to the shop lets the item be reopened after the address is added.
        host.command("back");

        Map<String, String> address = new LinkedHashMap<>();
        address.put("name", "张三");
        address.put("telephone", "13800138000");
        address.put("address", "北京市海淀区1号");
        // The address goes straight into the stub account; the info screen picks it up when it is
        // opened again.
        TestAccounts.account(auth).addresses.add(address);
        host.command("tap 保温杯 500毫升");
        host.command("tap goods_exChang");
        assertEquals("兑换完成", ShadowToast.getTextOfLatestToast());
        // After success the info screen closes, landing back on the very same shop instance.
        assertTrue(host.current() == shop);
        // 5000 - 1500 = 3500, both on screen and in the stub account.
        assertTrue(host.screen().contains("goods_gold AppCompatTextView \"3500\""));
        assertEquals(3500, TestAccounts.account(auth).gold);
    }
}
