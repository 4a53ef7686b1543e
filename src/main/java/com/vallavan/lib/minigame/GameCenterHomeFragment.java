/*
 * Requests the tab's sections when its view is created and rebuilds the screen when they arrive.
 * showGameCenter stores icons and tickets in GameInfoStore, adds one TabButton per section and
 * selects the first. onTabClick then refills the game list for the chosen index. The sections list
 * and the tab buttons share indices, which is what ties a button to its section; the game views
 * get this fragment as their IGameSwitchListener, and onJump launches the picked game.
 */
package com.vallavan.lib.minigame;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.GameLauncher;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterResultBean;
import com.vallavan.lib.minigame.bean.GameExtendInfo;
import com.vallavan.lib.minigame.bean.TicketInfo;
import com.vallavan.lib.minigame.data.GameInfoStore;
import com.vallavan.lib.minigame.util.ApiUtil;
import com.vallavan.lib.minigame.view.PlayNowButton;
import com.vallavan.lib.minigame.view.RankTopGame;
import com.vallavan.lib.minigame.view.TabButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The game center's home tab, which the app's Games tab shows: the sections the server gives for
 * the tab, one tab button each; the chosen section lists its games (a ranking's first three as
 * rank-top games), and a tap launches the game.
 */
public class GameCenterHomeFragment extends Fragment implements IGameSwitchListener, TabButton.OnTabClickListener {
    static final String TAG = "GameCenterHomeFragment";
    /** How many games of a ranking are shown as rank-top games. */
    static final int RANK_TOP_COUNT = 3;

    /**
     * Sections in tab order. A TabButton's index is its position in this list, and onTabClick uses
     * that index to find the section.
     */
    private final List<GameCenterData> sections = new ArrayList<>();
    private LinearLayout tabLayout;
    private LinearLayout gameLayout;

    /**
     * The tab id is kept in the arguments rather than a field, so it survives the fragment being
     * recreated.
     */
    public static GameCenterHomeFragment getInstance(int tabId) {
        GameCenterHomeFragment fragment = new GameCenterHomeFragment();
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        View view = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_home_fragment"), container, false);
        tabLayout = view.findViewById(MResource.getIdByName(context, "R.id.tab_layout"));
        gameLayout = view.findViewById(MResource.getIdByName(context, "R.id.game_layout"));
        // The request is sent on every view creation. Its result arrives later through
        // showGameCenter, so both layouts stay empty until then.
        ApiUtil.getGameCenterData(getActivity(), getArguments().getInt("tab_id"),
                new HttpCallbackDecode<GameCenterResultBean>(getActivity(), null) {
                    @Override
                    public void onDataSuccess(GameCenterResultBean data) {
                        showGameCenter(data);
                    }
                });
        return view;
    }

    void showGameCenter(GameCenterResultBean data) {
        // The reply can arrive after the fragment has left its activity, hence the getActivity
        // check. A missing reply or section list leaves the screen untouched.
        if (data == null || data.getGameCenterData() == null || getActivity() == null) {
            return;
        }
        GameInfoStore.loadGameIcons(data);
        // Clearing both the list and the tab buttons keeps their indices aligned when data arrives
        // again, e.g. after the view is recreated.
        sections.clear();
        tabLayout.removeAllViews();
        for (GameCenterData section : data.getGameCenterData()) {
            if (section.getTicketList() != null) {
                // The tickets of every section, not only the chosen one, are handed to
                // GameInfoStore keyed by game id.
                for (TicketInfo ticket : section.getTicketList()) {
                    GameInfoStore.setTicketInfo(ticket.getGameId(), ticket);
                }
            }
            // The index is taken before add, so the first button gets 0 and the second 1, matching
            // their places in sections.
            tabLayout.addView(new TabButton(getActivity(), sections.size(), section.getName(), this));
            sections.add(section);
        }
        // Set once all sections are processed, even when the reply held none.
        GameInfoStore.loaded = true;
        if (!sections.isEmpty()) {
            // The first tab is shown right away. With no sections, no tab is chosen.
            onTabClick(0);
        }
    }

    @Override
    public void onTabClick(int tabIndex) {
        // Exactly one tab button ends up selected. tabIndex must be a valid index into sections.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == tabIndex);
        }
        gameLayout.removeAllViews();
        GameCenterData section = sections.get(tabIndex);
        // A section without a game list shows nothing instead of failing.
        List<GameModel> games = section.getGameList() != null ? section.getGameList() : new ArrayList<GameModel>();
        for (int position = 0; position < games.size(); position++) {
            // In a ranking section, positions 0 to 2 become RankTopGame views and the rest
            // PlayNowButton, e.g. five ranked games give three rank-top views then two plain ones.
            // Other sections use PlayNowButton throughout.
            if (section.getCompact() == GameCenterData.COMPACT_RANKING && position < RANK_TOP_COUNT) {
                gameLayout.addView(new RankTopGame(getActivity(), games.get(position), position, this));
            } else {
                gameLayout.addView(new PlayNowButton(getActivity(), games.get(position), position, this));
            }
        }
    }

    @Override
    public void onJump(GameModel game, GameExtendInfo extendInfo) {
        // extendInfo is only logged here. The launch uses the game's app id, the context's channel
        // id, the default scene and the current time in milliseconds as a string.
        LetoTrace.d(TAG, "launch game " + game.getAppId() + " at " + extendInfo.getPosition());
        Context context = getActivity();
        GameLauncher.launchGame(context, BaseAppUtil.getChannelID(context), game.getAppId(), game, LetoScene.DEFAULT,
                String.valueOf(System.currentTimeMillis()), null);
    }
}
