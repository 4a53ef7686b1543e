package com.vallavan.lib.minigame;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The game center's home tab, which the app's Games tab shows.
 */
public class GameCenterHomeFragment extends Fragment {

    public static GameCenterHomeFragment getInstance(int tabId) {
        GameCenterHomeFragment fragment = new GameCenterHomeFragment();
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        fragment.setArguments(args);
        return fragment;
    }
}
