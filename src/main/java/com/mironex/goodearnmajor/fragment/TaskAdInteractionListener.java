/*
 * Receives interaction callbacks for one TaskFragment express ad. A successful render replaces
 * whatever the container held with the rendered ad view. A click sets the shared
 * CommonUtils.active flag to false, and show and render-failure events are ignored.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

class TaskAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
  final ViewGroup container;

  final TaskFragment taskFragment;

  TaskAdInteractionListener(TaskFragment taskFragment, ViewGroup container) {
    this.taskFragment = taskFragment;
    this.container = container;
  }

  @Override
  public void onAdClicked(View view, int i) {
    CommonUtils.active = false;
  }

  @Override
  public void onAdShow(View view, int i) {}

  @Override
  public void onRenderFail(View view, String s, int i) {}

  @Override
  public void onRenderSuccess(View view, float v, float v1) {
    // Clearing first keeps at most one ad view in the container when renders repeat.
    this.container.removeAllViews();
    this.container.addView(view);
  }
}
