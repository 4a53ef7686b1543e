/*
 * Hosts the mini-game center inside this screen. setupView sets the top status strip to the status
 * bar height and adds a GameCenterHomeFragment into the game_group container through the
 * activity's support fragment manager. It then starts an account sync whose result goes to a
 * GamesSyncListener that holds this fragment.
 */
package com.mironex.goodearnmajor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.minigame.GameCenterHomeFragment;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.mvp.mvp.XFragment;
import com.mironex.goodearnmajor.utils.StatusBarUtils;

public class GamesFragment extends XFragment {
  @BindView(R.id.game_group)
  FrameLayout gameGroup;

  @BindView(R.id.status_layout)
  public LinearLayout statusLayout;

  /**
   * Returning null means this screen runs without a presenter.
   */
  @Override
  public Object createPresenter() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_games;
  }

  @Override
  public void setupView(Bundle bundle) {
    this.statusLayout.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getActivity());
    // The home tab id is read by BaseAppUtil from this.context under the MGC_HOME_TAB_ID key.
    Fragment fragment = GameCenterHomeFragment.getInstance(BaseAppUtil.getMetaIntValue(this.context, "MGC_HOME_TAB_ID"));
    // The activity's fragment manager is used, not the child one, so the game fragment is owned by
    // the activity and its container id is looked up in the activity's view hierarchy.
    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
    fragmentTransaction.add(R.id.game_group, fragment);
    fragmentTransaction.commit();
    MgcAccountManager.syncAccount(this.context, "1000184", "", true, new GamesSyncListener(this));
  }
}
