/*
 * Tests GoodsDetailActivity, the coupon item page, fed by the stub server's goods routes. open
 * launches it the way the shop grid does and waits for its detail and recommendation requests to
 * settle, and text reads a TextView by id. The tests cover four things: the detail fields and the
 * recommendation grid, with a tapped recommendation replacing the page; where the claim button
 * sends the user depending on installed packages; an item with no coupon promotion; and an unknown
 * item.
 */
package com.mironex.goodearnmajor.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.AppAccounts;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    /**
     * Used to build intents and to reach the shadow package manager and the queue of started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** as the shop tab's grid opens it: the category under "id", the item's JSON under "bean" */
    private Activity open(String goodsId) {
        // The category id is always 2, so the recommendations come from that category whatever
        // goodsId is.
        Activity activity = host.launch(new Intent(app, GoodsDetailActivity.class).putExtra("id", "2")
                .putExtra("bean", "{\"goods_id\":\"" + goodsId + "\",\"goods_name\":\"美食好物3\"}"));
        host.settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCouponAndItsRecommendations_aTapOpensAnotherInItsPlace() {
        Activity first = open("2003");
        String screen = host.screen();

        assertTrue(screen, screen.contains("bar_title AppCompatTextView \"商品详情\""));
        assertEquals("美食好物3", text(first, R.id.text));
        assertEquals("37.00", text(first, R.id.price));
        assertEquals("6元券", text(first, R.id.price2));
        assertEquals("月销300", text(first, R.id.count));
        // the recommended grid: the category's other goods, with their coupon labels
        assertTrue(screen, screen.contains("\"美食好物4\""));
        assertTrue(screen, screen.contains("applyInfo AppCompatTextView \"7元券\""));

        // Tapping a recommendation opens a new detail screen and finishes this one, so the pages
        // don't stack.
        host.command("tap 美食好物4");

        assertTrue(first.isFinishing());
        assertNotSame(first, host.current());
        assertEquals("美食好物4", text(host.current(), R.id.text));
        assertEquals("7元券", text(host.current(), R.id.price2));
        // The item just left now appears among the new page's recommendations.
        assertTrue(host.screen().contains("\"美食好物3\""));
    }

    @Test
    public void claimOpensTaobaoWhenInstalledElseTheBrowser_devIsInDevelopment() {
        open("2003");

        host.tap("claim");
        // getNextStartedActivity takes the intent the claim tap started off the queue, so each
        // call sees only its own launch.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://item.taobao.example/item.htm?id=2003", browser.getDataString());
        assertFalse(CommonUtils.active);
        host.settle();

        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Once a package named com.taobao.taobao is installed, the same link opens with the app's
        // own scheme instead of https.
        shadowOf(app.getPackageManager()).installPackage(taobao);
        host.tap("claim");
        Intent taobaoApp = shadowOf(app).getNextStartedActivity();
        assertEquals("taobao://item.taobao.example/item.htm?id=2003", taobaoApp.getDataString());
        host.settle();

        host.command("tap dev");
        // The dev button only shows a toast.
        assertEquals("功能开发中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anItemWithOnlyOnePromotionShowsItsDetailWithoutACoupon() {
        // Replaces the detail route for this test only: the item's single promotion is type 1 with
        // no coupon, so the coupon label must stay empty.
        server.route("shop.example/api/goods/detail", r -> AppAccounts.ok(AppAccounts.map("goods_name", "美食好物3",
                "buy_price", "37.00", "link_url", "//item.taobao.example/item.htm?id=2003", "ext", "月销300",
                "promotion", Arrays.asList(AppAccounts.map("type", "1", "promotion_id", "0", "text", "包邮")))));
        Activity activity = open("2003");

        assertEquals("美食好物3", text(activity, R.id.text));
        assertEquals("", text(activity, R.id.price2));
        assertEquals("月销300", text(activity, R.id.count));
    }

    @Test
    public void anUnknownItemLeavesTheDetailEmptyAndHidesTheRecommendations() {
        // 9999 is unknown to the stub, and its error message reaches the screen as a toast.
        Activity activity = open("9999");
        String screen = host.screen();

        assertTrue(screen, screen.contains("toast \"商品不存在\""));
        assertEquals("", text(activity, R.id.text));
        assertFalse(screen, screen.contains("为你推荐"));
        // The surrounding spaces make this match a view id of exactly grid, not one inside a
        // longer id.
        assertFalse(screen, screen.contains(" grid "));
    }
}
