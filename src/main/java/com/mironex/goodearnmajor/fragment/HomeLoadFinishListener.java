package com.mironex.goodearnmajor.fragment;

import com.mironex.goodearnmajor.utils.CountDownHelper;

class HomeLoadFinishListener implements CountDownHelper.FinishListener {
  final HomeFragment fragment;

  HomeLoadFinishListener(HomeFragment paramHomeFragment) {
    this.fragment = paramHomeFragment;
  }

  @Override
  public void onFinish() {
    // Does nothing once data is loaded.
    if (!this.fragment.isLoaded) {
      // The list is cleared before the request so fresh cards are not appended to stale ones.
      this.fragment.cardList.clear();
      this.fragment.requestHomeData();
      this.fragment.setupCountdown();
      this.fragment.showCardDialog();
    }
  }
}
