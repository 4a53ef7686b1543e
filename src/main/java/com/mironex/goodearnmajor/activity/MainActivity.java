/*
 * Main screen with five bottom tabs, each showing one fragment inside fragment_layout. selectTab
 * greys the old tab, highlights the new one and, in one transaction, shows or adds the chosen
 * fragment and hides the rest. The fragment list and both icon arrays share one order (home,
 * games, task, goods, mine), so goods is index 3 and task index 2. SwitchToHome and the static
 * CommonUtils.counter track returns to home, and two Back presses within two seconds close the
 * activity.
 */
package com.mironex.goodearnmajor.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.fragment.GamesFragment;
import com.mironex.goodearnmajor.fragment.GoodsFragment;
import com.mironex.goodearnmajor.fragment.HomeFragment;
import com.mironex.goodearnmajor.fragment.MineFragment;
import com.mironex.goodearnmajor.fragment.TaskFragment;
import com.mironex.goodearnmajor.mvp.mvp.XActivity;
import com.mironex.goodearnmajor.utils.common.CommonUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends XActivity {

    @BindView(R.id.fragment_layout)
    public FrameLayout fragmentLayout;
    @BindView(R.id.home_layout)
    public LinearLayout homeLayout;
    @BindView(R.id.games_layout)
    public LinearLayout gamesLayout;
    @BindView(R.id.goods_layout)
    public LinearLayout goodsLayout;
    @BindView(R.id.task_layout)
    public LinearLayout taskLayout;
    @BindView(R.id.mine_layout)
    public LinearLayout mineLayout;

    /**
     * Tab drawn as selected; selectTab resets it first, so it must point at a tab before the first
     * call, which initData ensures.
     */
    private LinearLayout currentTab;

    private List<Fragment> fragments;
    /**
     * Index into fragments and both icon arrays for the selected tab; its default of 0 matches
     * home.
     */
    private int currentIndex;

    /**
     * Same order as fragments: index 2 is task and 3 is goods. Goods uses the same icon in both
     * arrays.
     */
    private int[] selectIcons = new int[]{
            R.mipmap.tab_home_select,
            R.mipmap.tab_game_select,
            R.mipmap.tab_task_select,
            R.mipmap.tabbar_icon_goods,
            R.mipmap.tab_mine_select
    };

    private int[] normalIcons = new int[]{
            R.mipmap.tab_home,
            R.mipmap.tab_game,
            R.mipmap.tab_task,
            R.mipmap.tabbar_icon_goods,
            R.mipmap.tab_mine
    };

    /**
     * Created once per activity instance; fragments holds these same objects, so calls on
     * homeFragment reach the fragment shown at index 0.
     */
    private HomeFragment homeFragment = new HomeFragment();
    private GamesFragment gamesFragment = new GamesFragment();
    private GoodsFragment goodsFragment = new GoodsFragment();
    private TaskFragment taskFragment = new TaskFragment();
    private MineFragment mineFragment = new MineFragment();

    /**
     * True while another tab is shown; a home tap does nothing unless it is set, so tapping home
     * while on home is ignored.
     */
    private boolean SwitchToHome = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI so share or login requests started from this
        // activity get their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.home_layout, R.id.games_layout, R.id.goods_layout, R.id.task_layout, R.id.mine_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_layout:
                if (SwitchToHome){
                    // counter is static in CommonUtils, so it survives this instance; on every
                    // third return to home (counts 1, 2, 3) it resets to 0 and shows the
                    // receiving_tips dialog.
                    CommonUtils.counter += 1;
                    if (CommonUtils.counter >= 3) {
                        CommonUtils.counter = 0;
                        homeFragment.showCardTipDialog(R.mipmap.receiving_tips);
                    }
                    SwitchToHome = false;
                    homeFragment.refreshCards();
                    selectTab(0,homeLayout);
                }
                break;
            case R.id.games_layout:
                SwitchToHome = true;
                // onTabSwitch is called when leaving for games, goods or task; the mine case does
                // not call it.
                homeFragment.onTabSwitch();
                selectTab(1,gamesLayout);
                break;
            case R.id.goods_layout:
                MobclickAgent.onEvent(context,"fragment_goods");
                SwitchToHome = true;
                homeFragment.onTabSwitch();
                // Goods is fragment index 3 and task index 2, following the order added in
                // initData.
                selectTab(3,goodsLayout);
                break;
            case R.id.task_layout:
                MobclickAgent.onEvent(context,"fragment_task");
                SwitchToHome = true;
                homeFragment.onTabSwitch();
                selectTab(2,taskLayout);
                break;
            case R.id.mine_layout:
                MobclickAgent.onEvent(context,"fragment_mine");
                SwitchToHome = true;
                selectTab(4,mineLayout);
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up: the first press sets exitPending and shows a toast, a second
        // press within two seconds finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!exitPending) {
                exitPending = true;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
            // Every press, including the finishing one, posts its own two-second reset, so a press
            // after a reset counts as a first press again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
            // Returning true consumes Back, so the first press does not close the activity.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }



    boolean exitPending = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls onResume on the shown fragment by hand; fragments must already be filled by
        // initData for this lookup.
        fragments.get(currentIndex).onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public Object createPresenter() {
        // No presenter; this screen only switches fragments.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Insertion order fixes each index: 0 home, 1 games, 2 task, 3 goods, 4 mine, which
        // selectTab and the icon arrays rely on.
        fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(gamesFragment);
        fragments.add(taskFragment);
        fragments.add(goodsFragment);
        fragments.add(mineFragment);

        // Home serves as both old and new tab here, since selectTab resets currentTab before
        // highlighting.
        currentTab = homeLayout;
        selectTab(0, currentTab);

        // The games tab is visible only on API 23 and later; below that it is gone and cannot be
        // tapped.
        if (Build.VERSION.SDK_INT >= 23) {
            gamesLayout.setVisibility(View.VISIBLE);
        } else {
            gamesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Selects a tab by tag; an unknown tag leaves the selection as it was, and a null tag throws
     * at the first equals. No analytics events are sent and no returns to home are counted here.
     */
    public void switchToFragment(String tag) {
        if (tag.equals("fragment-main")){
            selectTab(0, homeLayout);
        } else if (tag.equals("fragment-game")) {
            selectTab(1, gamesLayout);
        } else if (tag.equals("fragment-good")) {
            selectTab(3, goodsLayout);
        } else if (tag.equals("fragment-mine")) {
            selectTab(4, mineLayout);
        }
        // As in onClick: a home tap acts again once home is left, and leaving home stops its ticker.
        SwitchToHome = currentIndex != 0;
        if (SwitchToHome) {
            homeFragment.onTabSwitch();
        }
    }

    /**
     * Each tab layout must hold an ImageView at child 0 and a TextView at child 1. Hidden
     * fragments stay added, so they keep their state between switches.
     */
    private void selectTab(int index, LinearLayout tab) {

        ((ImageView)(currentTab).getChildAt(0)).setImageResource(normalIcons[currentIndex]);
        ((TextView)(currentTab.getChildAt(1))).setTextColor(getResources().getColor(R.color.gray));

        // Updated between the reset and the highlight, so the next call greys this tab.
        currentTab = tab;
        currentIndex = index;

        ((ImageView)(tab).getChildAt(0)).setImageResource(selectIcons[index]);
        ((TextView)(tab.getChildAt(1))).setTextColor(getResources().getColor(R.color.colorPrimary));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    // A fragment is added on its first selection, so tabs not yet visited are not
                    // attached.
                    transaction.add(R.id.fragment_layout, fragment);
                }
            } else {
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss lets a switch go through after state is saved, at the cost that
        // the change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

}
