/*
 * Hosts the game center home fragment full-screen. The tab id comes from the app's MGC_HOME_TAB_ID
 * meta-data value.
 */
package com.vallavan.lib.minigame;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.pelnefen.game.base.util.BaseAppUtil;

/**
 * The game center on a screen of its own (Leto.ACTION_GAME_CENTER, which a game's "more games"
 * opens): the home tab of the host app's MGC_HOME_TAB_ID.
 */
public class GameCenterActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start: after a recreation the fragment manager
        // restores it itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    GameCenterHomeFragment.getInstance(BaseAppUtil.getMetaIntValue(this, "MGC_HOME_TAB_ID"))).commit();
        }
    }
}
