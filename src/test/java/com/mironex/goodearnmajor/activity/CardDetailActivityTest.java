/*
 * Tests CardDetailActivity with a fresh guest account. card picks one of the day's scratch cards
 * from the server, open launches the screen with it, and each test scratches both areas through
 * host commands. The checks cover the gold and cash credits, doubling, a card already paid and a
 * stroke too short to count, and a final test with ads turned on.
 */
package com.mironex.goodearnmajor.activity;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.StubAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import stubserver.CardRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardDetailActivityTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private StubAccount account;
    private CardDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Ads are off for every test except the last, which turns them on itself; tearDown sets
        // the value back to "1".
        CardRoutes.openAd = "0";
        // A random guest id gives each test a new account whose gold starts at 0, which the first
        // test relies on.
        account = new StubAccount(server, "guest-" + UUID.randomUUID());
        account.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        CardRoutes.openAd = "1";
        server.stop();
    }

    /** The first of today's scratch cards whose prize is of the type ("1" cash, "2" gold). */
    private JsonObject card(String rewardType) throws Exception {
        JsonArray cards = account.call("/api/Card/card", "{\"union_id\":\"test\"}").getAsJsonObject("response").getAsJsonArray("data");
        for (JsonElement card : cards) {
            JsonObject c = card.getAsJsonObject();
            if (c.get("type").getAsString().equals("card") && c.get("reward2_type").getAsString().equals(rewardType)) {
                // money and bg are added because the screen reads them from the extra. The "50" is
                // the value the first test expects to see in moeny.
                c.addProperty("money", "50");
                c.addProperty("bg", com.mironex.goodearnmajor.R.mipmap.card_bg_1);
                return c;
            }
        }
        throw new AssertionError();
    }

    private void open(JsonObject card) {
        detail = (CardDetailActivity) host.launch(new Intent(RuntimeEnvironment.getApplication(), CardDetailActivity.class)
                .putExtra("itemBean", new Gson().toJson(card)));
        // Lets the screen finish loading before the tests read it.
        host.settle();
    }

    private String text(String id) {
        return ((TextView) host.find(id, true)).getText().toString();
    }

    @Test
    public void scratchingBothAreasCreditsTheGoldPrize() throws Exception {
        JsonObject card = card("2");
        int prize = card.get("reward2").getAsInt();
        open(card);
        assertEquals("刮到3个    即可获奖", text("scratch_top"));
        // the prize pool, in gold
        host.command("tap action_record");
        assertEquals("50", text("moeny"));
        host.command("tap new_user_tv");
        // detailMoney opens GoodsActivity and detailGold opens TakeCashActivity; back returns to
        // the card each time.
        host.command("tap detailMoney");
        assertSame(GoodsActivity.class, host.current().getClass());
        host.command("back");
        host.command("tap detailGold");
        assertSame(TakeCashActivity.class, host.current().getClass());
        host.command("back");

        host.command("swipe scratchView");
        assertTrue(detail.scratchView.isCompleted());
        // Back and close stay blocked until the second area is scratched too
        host.back();
        host.settle();
        assertEquals("还有刮刮卡没刮完", ShadowToast.getTextOfLatestToast());
        host.command("tap action_close");
        // Back and close each show their own message.
        assertEquals("还有刮刮卡没刮", ShadowToast.getTextOfLatestToast());
        // Nothing is credited while only one area is scratched.
        assertEquals(0, account.balance().get("gold").getAsInt());

        host.command("swipe scratchView2");
        // The gold is credited as soon as the second area is done. For a gold prize, detailMoney
        // shows the amount and detailGold stays at 0.00.
        assertEquals(prize, account.balance().get("gold").getAsInt());
        assertEquals(String.valueOf(prize), detail.detailMoney.getText().toString());
        assertEquals("0.00", detail.detailGold.getText().toString());
        assertEquals(String.valueOf(prize), text("moeny"));
        assertEquals("双倍奖励", text("double_tv"));

        // Waits a second before tapping continue, which then finishes the screen with result 200.
        host.command("wait 1");
        host.command("tap countinue");
        assertTrue(detail.isFinishing());
        assertEquals(200, shadowOf(detail).getResultCode());
    }

    @Test
    public void aCashPrizePlaysTheRedPacketFirst() throws Exception {
        JsonObject card = card("1");
        int prize = card.get("reward2").getAsInt();
        open(card);
        host.command("swipe scratchView");
        host.command("swipe scratchView2");
        assertEquals(prize, account.balance().get("money").getAsInt());
        // A cash prize is in cents and shown with two decimals; for example, 150 shows as "1.50".
        assertEquals(String.format("%.2f", prize / 100.0), detail.detailGold.getText().toString());
        // moeny is not on screen yet; it appears only after the 2.2-second wait.
        assertFalse(host.screen().contains("moeny"));

        host.command("wait 2.2");
        assertEquals(String.format("%.2f", prize / 100.0), text("moeny"));
        assertEquals("更多奖励", text("double_tv"));
    }

    @Test
    public void theDoubleWatchesTheVideoAndDoublesTheGold() throws Exception {
        JsonObject card = card("2");
        int prize = card.get("reward2").getAsInt();
        open(card);
        host.command("swipe scratchView");
        host.command("swipe scratchView2");

        host.command("tap double_rl");
        // The video plays and the host comes back to this same screen, which by then shows double
        // the gold and no longer shows double_rl.
        assertSame(detail, host.current());
        assertEquals(2 * prize, account.balance().get("gold").getAsInt());
        assertEquals(String.valueOf(2 * prize), text("moeny"));
        assertEquals(String.valueOf(2 * prize), detail.detailMoney.getText().toString());
        assertEquals("您已获得额外的金币奖励", ShadowToast.getTextOfLatestToast());
        assertFalse(host.screen().contains("double_rl"));
    }

    @Test
    public void aCardScratchedBeforeIsNotPaidAgain() throws Exception {
        JsonObject card = card("2");
        // Claimed through the server first, so the card is already recorded as paid when the
        // screen scratches it.
        account.call("/api/Card/cardGet", "{\"card_num\":\"" + card.get("card_num").getAsString() + "\"}");
        int gold = account.balance().get("gold").getAsInt();
        open(card);
        host.command("swipe scratchView");
        host.command("swipe scratchView2");
        assertEquals("这张刮刮卡已经刮过了", ShadowToast.getTextOfLatestToast());
        assertEquals(gold, account.balance().get("gold").getAsInt());
    }

    @Test
    public void aShortStrokeDoesNotUncoverTheCard() throws Exception {
        // A down at (5,5) and an up at (10,5) with no moves in between make a 5-pixel stroke,
        // which must not complete the area.
        open(card("2"));
        android.view.View view = host.find("scratchView", true);
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 10, 5, 0));
        host.settle();
        assertFalse(detail.scratchView.isCompleted());
    }

    @Test
    public void withAdsOnAVideoComesFirstAndTheDialogCarriesABanner() throws Exception {
        CardRoutes.openAd = "1";
        // Ads are turned on both in the server route and in the app's stored setting, and the card
        // is marked with showTTAd.
        com.mironex.goodearnmajor.utils.PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("openAd", "1");
        JsonObject card = card("2");
        card.addProperty("showTTAd", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardDetailActivity.class).putExtra("itemBean", new Gson().toJson(card));
        // Built outside the host, so the started TTADActivity is only recorded and not run, and
        // the test can check its class.
        CardDetailActivity alone = org.robolectric.Robolectric.buildActivity(CardDetailActivity.class, intent).setup().get();
        assertEquals(TTADActivity.class.getName(), shadowOf(alone).getNextStartedActivity().getComponent().getClassName());

        // Through the host, the video runs and control comes back to this screen.
        detail = (CardDetailActivity) host.launch(intent);
        assertSame(detail, host.current());
        host.command("swipe scratchView");
        host.command("swipe scratchView2");
        // The dialog shown after scratching must contain the asserted ad text.
        assertTrue(host.screen().contains("广告"));
    }
}
