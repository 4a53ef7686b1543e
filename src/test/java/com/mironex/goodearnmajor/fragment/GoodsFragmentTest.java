/*
 * Walks the shop tab of the main screen against the stub server's goods data. The tab strip lists
 * the categories in order, and the first page of the first category shows its first item. Loading
 * more appends a later page; refreshing goes back to the first page and drops what was appended.
 * Tapping a category moves the ViewPager, tapping an item opens its detail screen, back returns to
 * the same main activity, and top_img leaves the shop for the home card list.
 */
package com.mironex.goodearnmajor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.activity.GoodsDetailActivity;
import com.mironex.goodearnmajor.activity.MainActivity;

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

@RunWith(RobolectricTestRunner.class)
public class GoodsFragmentTest {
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
    public void shopTabShowsCategoriesAndGoods_loadsPages_opensADetail_backGoesHome() {
        Activity main = host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.settle();
        host.command("tap goods_layout");
        String screen = host.screen();

        // The screen dump indents each tab's TextView under the SlidingTabLayout, so this checks
        // the four categories and their order.
        assertTrue(screen, screen.contains("tablayout SlidingTabLayout\n"
                + "                      - TextView \"女装\"\n"
                + "                      - TextView \"美食\"\n"
                + "                      - TextView \"数码\"\n"
                + "                      - TextView \"家居\"\n"));
        assertTrue(screen, screen.contains("title AppCompatTextView \"女装好物1\""));

        // the second page comes after the first; a refresh starts again from the first
        host.command("tap 上拉加载更多");
        // Item 21 appears only after loading more, so it stands for the second page.
        assertTrue(host.screen().contains("title AppCompatTextView \"女装好物21\""));
        host.command("tap 下拉刷新");
        screen = host.screen();
        assertTrue(screen, screen.contains("title AppCompatTextView \"女装好物1\""));
        // After the refresh item 21 is gone, so the refresh replaced the list instead of adding to
        // it.
        assertFalse(screen, screen.contains("女装好物21"));
        host.command("tap 上拉加载更多");
        // Loading more after a refresh brings the second page again, so the page counter was
        // reset.
        assertTrue(host.screen().contains("title AppCompatTextView \"女装好物21\""));

        host.command("tap 美食");
        // 美食 is the second tab, so the pager moves to index 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        host.command("tap 美食好物2");
        assertTrue(host.current() instanceof GoodsDetailActivity);
        assertEquals("美食好物2", ((TextView) host.current().findViewById(R.id.text)).getText().toString());

        host.command("tap back");
        // Back returns to the same main activity instance, not a new one.
        assertTrue(host.current() == main);
        host.command("tap top_img");
        // Tapping top_img hides the shop's tab strip and shows the home tab's card list.
        assertFalse(main.findViewById(R.id.tablayout).isShown());
        assertTrue(main.findViewById(R.id.card_rec).isShown());
    }
}
