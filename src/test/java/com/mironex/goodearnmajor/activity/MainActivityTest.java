/*
 * Tests MainActivity's bottom tabs, the tip shown on returning home, and exiting with a double
 * back press, using a guest account prepared on the stub server. setUp claims the novice card
 * through StubAccount, signs in, resets the static CommonUtils.enabled and counter so every test
 * starts from the same values, then launches the main screen. shown finds the single visible
 * fragment in the container, and labelColor and icon read a tab's label colour and icon resource.
 */
package com.mironex.goodearnmajor.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.StubAccount;
import com.mironex.goodearnmajor.fragment.GamesFragment;
import com.mironex.goodearnmajor.fragment.GoodsFragment;
import com.mironex.goodearnmajor.fragment.HomeFragment;
import com.mironex.goodearnmajor.fragment.MineFragment;
import com.mironex.goodearnmajor.fragment.TaskFragment;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import stubserver.MineRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        MineRoutes.latestVersion = 1;
        StubAccount account = new StubAccount(server, "guest-" + UUID.randomUUID());
        account.call("/api/Card/cardGet", "{\"card_num\":\"novice\"}");
        account.signIn(RuntimeEnvironment.getApplication());
        CommonUtils.enabled = false;
        CommonUtils.counter = 0;
        main = (MainActivity) host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.settle();
    }

    @After
    public void tearDown() {
        MineRoutes.latestVersion = 2;
        server.stop();
    }

    /** The one tab fragment shown in the container. */
    private Class<?> shown() {
        Class<?> shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_layout && !fragment.isHidden()) {
                // A second visible fragment in the container fails here, so at most one tab may
                // show at a time; null means none does.
                assertEquals(null, shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    private int labelColor(LinearLayout tab) {
        // Each tab is a LinearLayout whose first child is the icon ImageView and second the label
        // TextView.
        return ((TextView) tab.getChildAt(1)).getCurrentTextColor();
    }

    @Test
    public void eachTabShowsItsFragmentAndMarksItsLabel() {
        // Selected labels use colorPrimary and the others gray; these are the colours compared
        // below.
        int selected = main.getResources().getColor(R.color.colorPrimary);
        int gray = main.getResources().getColor(R.color.gray);
        assertEquals(HomeFragment.class, shown());

        // Each row holds the view id to tap, the fragment expected, and the tab whose label should
        // turn primary.
        Object[][] tabs = {{"task_layout", TaskFragment.class, main.taskLayout}, {"goods_layout", GoodsFragment.class, main.goodsLayout},
                {"mine_layout", MineFragment.class, main.mineLayout}, {"games_layout", GamesFragment.class, main.gamesLayout}};
        for (Object[] tab : tabs) {
            host.command("tap " + tab[0]);
            assertEquals(tab[1], shown());
            assertEquals(selected, labelColor((LinearLayout) tab[2]));
            // Home's label must be gray whichever other tab is selected.
            assertEquals(gray, labelColor(main.homeLayout));
        }
        host.command("tap home_layout");
        assertEquals(HomeFragment.class, shown());
        assertEquals(selected, labelColor(main.homeLayout));
        assertEquals(gray, labelColor(main.gamesLayout));
    }

    private int icon(LinearLayout tab) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so icons compare by
        // resource id.
        return shadowOf(((ImageView) tab.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theTaskAndGoodsTabsShowTheirOwnIcons() {
        host.command("tap task_layout");
        assertEquals(R.mipmap.tab_task_select, icon(main.taskLayout));
        // The goods tab keeps the same icon whether selected or not, while the task tab's icon
        // swaps.
        assertEquals(R.mipmap.tabbar_icon_goods, icon(main.goodsLayout));
        host.command("tap goods_layout");
        assertEquals(R.mipmap.tab_task, icon(main.taskLayout));
        assertEquals(R.mipmap.tabbar_icon_goods, icon(main.goodsLayout));
    }

    @Test
    public void everyThirdReturnToHomeShowsTheTip() {
        for (int i = 1; i <= 3; i++) {
            host.command("tap task_layout");
            host.command("tap home_layout");
            // Each task-then-home round counts one return, and the tip dialog appears only on the
            // third, when i == 3.
            assertEquals(i == 3, host.screen().contains("tv_dialog_tuichu_desc"));
        }
        // home while on home is no return
        host.command("tap home_layout");
        // The counter is 0 after the tip, and tapping home while already on home does not raise
        // it.
        assertEquals(0, CommonUtils.counter);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        host.back();
        host.settle();
        // The first back press only warns with a toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2.5 seconds is past the two-second window, so the next back counts as a first press
        // again.
        host.command("wait 2.5");
        host.back();
        host.settle();
        assertFalse(main.isFinishing());
        host.back();
        host.settle();
        // This press follows the previous one inside the window, so the screen finishes.
        assertTrue(main.isFinishing());
    }
}
