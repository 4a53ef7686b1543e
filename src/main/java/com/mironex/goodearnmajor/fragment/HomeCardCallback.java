/*
 * Reward dialog callback for one home card. Closing the dialog opens the card detail screen for
 * that card with the newUser flag set, while continue and double-prize do nothing.
 */
package com.mironex.goodearnmajor.fragment;

import android.content.Intent;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.activity.CardDetailActivity;
import com.mironex.goodearnmajor.bean.HomeCardBean;
import com.mironex.goodearnmajor.views.RewardDialog;

class HomeCardCallback implements RewardDialog.RewardDialogListener {
  final HomeCardBean bean;

  final HomeFragment fragment;

  /**
   * The card is captured here, so the detail screen gets the card this callback was made for, even
   * if the fragment's card fields change later.
   */
  HomeCardCallback(HomeFragment paramHomeFragment, HomeCardBean paramHomeCardBean) {
    this.fragment = paramHomeFragment;
    this.bean = paramHomeCardBean;
  }

  @Override
  public void onClose() {
    Intent intent = new Intent(this.fragment.getActivity(), CardDetailActivity.class);
    intent.putExtra("itemBean", new Gson().toJson(this.bean));
    // newUser is always true on this path, while HomeCardDialogClickListener opens the same screen
    // without it.
    intent.putExtra("newUser", true);
    this.fragment.startActivity(intent);
  }

  @Override
  public void onContinue() {}

  @Override
  public void onDoublePrize() {}
}
