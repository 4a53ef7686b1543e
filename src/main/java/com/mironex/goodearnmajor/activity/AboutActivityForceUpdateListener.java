/*
 * Handles the version-check library's forced-update callback. When the library reports that an
 * update must be forced, it calls finishAll on the shared ActivityStack singleton.
 */
package com.mironex.goodearnmajor.activity;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.mironex.goodearnmajor.ActivityStack;

class AboutActivityForceUpdateListener implements ForceUpdateListener {
  final AboutActivity activity;

  AboutActivityForceUpdateListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShouldForceUpdate() {
    ActivityStack.getInstance().finishAll();
  }
}
