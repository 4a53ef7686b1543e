/*
 * Load callbacks for TTADActivity's reward-video request. A load error finishes the activity with
 * result 1; a loaded ad is stored with its load time, given interaction and download listeners,
 * and shown at once on the activity.
 */
package com.mironex.goodearnmajor.activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
  final TTADActivity activity;
  RewardVideoLoadListener(TTADActivity ttADActivity) {
    super();
    activity = ttADActivity;
  }

  @Override
  public void onError(int code, String message) {
    activity.finishWithResult(1);
  }

  @Override
  public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
    // loadRewardAd compares against this time to skip a reload within one minute.
    activity.loadTime = System.currentTimeMillis();
    activity.rewardVideoAd = ad;
    activity.rewardVideoAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
    activity.rewardVideoAd.setDownloadListener(new DownloadListener(this));
    activity.rewardVideoAd.showRewardVideoAd(activity);
  }

  @Override
  public void onRewardVideoCached() {

  }
  
}
