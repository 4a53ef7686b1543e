/*
 * Updates the home screen's timer label on each countdown tick, formatting the tick value with
 * HomeFragment.formatTime.
 */
package com.mironex.goodearnmajor.fragment;

import com.mironex.goodearnmajor.utils.CountDownHelper;

class HomeCountdownListener implements CountDownHelper.TickListener {
  final HomeFragment fragment;

  HomeCountdownListener(HomeFragment paramHomeFragment) {
    this.fragment = paramHomeFragment;
  }

  @Override
  public void onTick(long paramLong) {
    this.fragment.homeTimeTv.setText(this.fragment.formatTime(paramLong));
  }
}
