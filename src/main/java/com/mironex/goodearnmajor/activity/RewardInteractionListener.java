/*
 * Reward-video callbacks for TTADActivity, reached through the RewardVideoLoadListener that
 * created it. Skip and error set rewardResult to 1, completion sets it to 0, and closing the ad
 * finishes the activity with the last value.
 */
package com.mironex.goodearnmajor.activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
  final RewardVideoLoadListener loadListener;
  RewardInteractionListener(RewardVideoLoadListener rewardVideoLoadListener) {
    super();
    loadListener = rewardVideoLoadListener;
  }

  @Override
  public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

  }

  @Override
  public void onSkippedVideo() {
    loadListener.activity.rewardResult = 1;
  }

  @Override
  public void onVideoError() {
    // 1 marks an error or a skip and 0 a completed video. onAdClose passes on the last value set.
    loadListener.activity.rewardResult = 1;
  }

  @Override
  public void onVideoComplete() {
    loadListener.activity.rewardResult = 0;
  }

  @Override
  public void onAdShow() {

  }

  @Override
  public void onAdVideoBarClick() {

  }

  @Override
  public void onAdClose() {
    // If the ad closes with none of the callbacks above having run, rewardResult still holds its
    // default of 0.
    loadListener.activity.finishWithResult(loadListener.activity.rewardResult);
  }
  
}
