/*
 * Handles a choice in TaskFragment's ad dislike dialog. It empties the ad container and, unless
 * isPersistent was set at construction, also hides the fragment's dialogAdLayout.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.mironex.goodearnmajor.views.DislikeDialog;

class TaskAdDislikeListener implements DislikeDialog.DislikeListener {
  final ViewGroup container;

  final boolean isPersistent;

  final TaskFragment taskFragment;

  TaskAdDislikeListener(TaskFragment taskFragment, boolean isPersistent, ViewGroup container) {
    this.taskFragment = taskFragment;
    this.isPersistent = isPersistent;
    this.container = container;
  }

  @Override
  public void onSelected(FilterWord filterWord) {
    // The chosen filter word is not used; only the flag passed at construction decides whether the
    // layout is hidden.
    if (!this.isPersistent)
      this.taskFragment.dialogAdLayout.setVisibility(View.GONE); 
    this.container.removeAllViews();
  }
}
