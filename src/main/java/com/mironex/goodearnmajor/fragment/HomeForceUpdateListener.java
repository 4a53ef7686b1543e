/*
 * When the version checker reports that an update is mandatory, this closes every activity tracked
 * by the app's ActivityStack singleton.
 */
package com.mironex.goodearnmajor.fragment;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.mironex.goodearnmajor.ActivityStack;

class HomeForceUpdateListener implements ForceUpdateListener {
  final HomeFragment fragment;

  HomeForceUpdateListener(HomeFragment paramHomeFragment) {
    this.fragment = paramHomeFragment;
  }

  @Override
  public void onShouldForceUpdate() {
    ActivityStack.getInstance().finishAll();
  }
}
