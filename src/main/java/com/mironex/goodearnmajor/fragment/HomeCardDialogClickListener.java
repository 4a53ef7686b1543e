/*
 * Click handler for a home card tip dialog. It logs a Umeng event, opens the card detail screen
 * for the fragment's current targetCard, then dismisses the dialog.
 */
package com.mironex.goodearnmajor.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.activity.CardDetailActivity;
import com.umeng.analytics.MobclickAgent;

class HomeCardDialogClickListener implements View.OnClickListener {
  final Dialog dialog;

  final HomeFragment fragment;

  HomeCardDialogClickListener(HomeFragment paramHomeFragment, Dialog paramDialog) {
    this.fragment = paramHomeFragment;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView) {
    MobclickAgent.onEvent(this.fragment.activity, "dialog_shavecard");
    Intent intent = new Intent(this.fragment.getActivity(), CardDetailActivity.class);
    // targetCard is read at click time, not when the listener was built, so it sends whichever
    // card the fragment holds then.
    intent.putExtra("itemBean", new Gson().toJson(this.fragment.targetCard));
    this.fragment.startActivity(intent);
    // The dialog is dismissed after the activity starts, so one tap both opens the card and closes
    // the dialog.
    this.dialog.dismiss();
  }
}
