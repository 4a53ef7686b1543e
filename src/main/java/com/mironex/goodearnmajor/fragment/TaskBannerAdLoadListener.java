/*
 * Receives the result of a BannerAdLoader request for TaskFragment. On load it stores the ad in
 * bannerAd or adView according to isBanner and lets the fragment attach interaction and dislike
 * handling for the given container. Only then does it call render. Errors are only logged.
 */
package com.mironex.goodearnmajor.fragment;

import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mironex.goodearnmajor.utils.BannerAdLoader;

class TaskBannerAdLoadListener implements BannerAdLoader.LoadCallback {
  final ViewGroup container;

  final boolean isBanner;

  final TaskFragment taskFragment;

  TaskBannerAdLoadListener(TaskFragment taskFragment, boolean isBanner, ViewGroup container) {
    this.taskFragment = taskFragment;
    this.isBanner = isBanner;
    this.container = container;
  }

  @Override
  public void onAdLoaded(TTNativeExpressAd ttNativeExpressAd) {
    if (this.isBanner) {
      this.taskFragment.bannerAd = ttNativeExpressAd;
    } else {
      this.taskFragment.adView = ttNativeExpressAd;
    } 
    this.taskFragment.bindAdInteraction(ttNativeExpressAd, this.container);
    this.taskFragment.setupDislikeDialog(ttNativeExpressAd, this.isBanner, this.container);
    // render is called after both setup calls, so anything they register on the ad is in place
    // before rendering starts.
    ttNativeExpressAd.render();
  }

  @Override
  public void onError(int i, String s) {
    Log.e("===ttadBanner", "onError: i" + i + ", s=" + s);
  }
}
