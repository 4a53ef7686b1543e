/*
 * Tests GoodsInfoActivity, the single-item redeem page, with a stub account that setUp gives a
 * unique token, user_type 0 and one delivery address. open passes the item id and the gold the
 * shop would hand on. The tests cover a missing or non-object goods extra, the page's own gold
 * check made before any request, the login redirect for user_type 1, a refusal from the server,
 * and that the address shown is the address sent.
 */
package com.mironex.goodearnmajor.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.R;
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

import stubserver.AppAccounts;
import stubserver.StubServer;
import stubserver.TestAccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsInfoActivityTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private final String auth = "goodsinfo-" + UUID.randomUUID();
    /**
     * Fetched once per instance; tests change user_type through it before calling open.
     */
    private final PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    private AppAccounts.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        prefs.putString("authN", auth);
        prefs.putString("user_type", "0");
        account = TestAccounts.account(auth);
        Map<String, String> address = new LinkedHashMap<>();
        address.put("name", "李四");
        address.put("telephone", "13900139000");
        address.put("address", "上海市2号");
        // Every test starts with this one address, so an exchange can get past the address check.
        account.addresses.add(address);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** as the redeem shop opens it: the item's JSON under "goods", the user's gold under "gold" */
    private Activity open(String id, int gold) {
        Activity activity = host.launch(new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class)
                .putExtra("goods", "{\"id\":\"" + id + "\"}").putExtra("gold", gold));
        host.settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void openedWithoutTheGoodsJsonTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class);
        // Both a goods extra that isn't a JSON object and no extra at all make the page finish
        // during launch.
        assertTrue(host.launch(new Intent(intent).putExtra("goods", "4")).isFinishing());
        assertTrue(host.launch(intent).isFinishing());
    }

    @Test
    public void tooLittleGoldDisablesTheExchange() {
        account.gold = 10000;
        // 2999 is one short of the item's price of 3000, while the account itself holds 10000.
        Activity activity = open("1", 2999);

        assertEquals("3000", text(activity, R.id.goods_price));
        assertEquals("金币不足", text(activity, R.id.goods_exChang));
        host.command("tap goods_exChang");
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Unchanged gold shows that no exchange reached the server.
        assertEquals(10000, account.gold);
    }

    @Test
    public void aUserNotSignedInWithWeChatGoesToLogin() {
        // user_type 1 is what guest login stores, as LoginActivityTest checks.
        prefs.putString("user_type", "1");
        account.gold = 10000;
        Activity activity = open("4", 10000);

        host.command("tap goods_exChang");
        assertTrue(activity.isFinishing());
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals(10000, account.gold);
    }

    @Test
    public void theServersRefusalIsShownAndTheScreenStays() {
        // the shop handed on more gold than the account has left
        account.gold = 100;
        // The page sees 5000 and enables the button, so the refusal must come from the server,
        // which checks the account's 100.
        Activity activity = open("4", 5000);

        assertEquals("兑换", text(activity, R.id.goods_exChang));
        host.command("tap goods_exChang");
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(100, account.gold);
    }

    @Test
    public void theAddressShownIsTheOneTheExchangeSends() {
        Map<String, String> second = new LinkedHashMap<>();
        second.put("name", "王五");
        second.put("telephone", "13700137000");
        second.put("address", "广州市3号");
        // A second address after the first; the page must show and send the same one, the first.
        account.addresses.add(second);
        account.gold = 10000;
        Activity activity = open("4", 10000);

        assertTrue(text(activity, R.id.goods_address).contains("上海市2号"));
        host.command("tap goods_exChang");
        assertTrue(activity.isFinishing());
        // ExchangeRoutes.exchanges keeps each applied exchange per account, and the first one's
        // address must match what was displayed.
        assertEquals("上海市2号", stubserver.ExchangeRoutes.exchanges.get(account).get(0).get("address"));
    }
}
