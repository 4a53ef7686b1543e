package com.mironex.goodearnmajor.fragment;

import android.util.Log;

import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.utils.CountDownHelper;

class HomeLoadFinishListener implements CountDownHelper.FinishListener {
  final HomeFragment fragment;

  HomeLoadFinishListener(HomeFragment paramHomeFragment) {
    this.fragment = paramHomeFragment;
  }

  @Override
  public void onFinish() {
    // Does nothing once the day has no reward time left.
    if (!this.fragment.noMoreRewardToday) {
      // The list is cleared before the request so fresh cards are not appended to stale ones.
      this.fragment.cardList.clear();
      this.fragment.loadCards();
      this.fragment.initCountDown();
      this.fragment.showCardTipDialog(R.drawable.bg_home_card_dialog1);
    }
  }

  /**
   * Marks the start of the home tab's first load (initData); onLoadEnd marks its end, when the
   * novice award answer has come. Both only log.
   */
  static void onLoadStart() {
    Log.d("===HomeFragment===", "home load started");
  }

  static void onLoadEnd() {
    Log.d("===HomeFragment===", "home load finished");
  }
}
