/*
 * Holds two final references set once by the generated binding. The fragment's onClick runs
 * synchronously on the main thread, and the static ButterKnife flag also blocks the circles row
 * until the next main-loop pass.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwarder for the share-to-friend row; same debounce, same onClick target as the others.
 */
class MineShareFriendClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  MineShareFriendClickListener(MineFragment_ViewBinding paramMineFragment_ViewBinding, MineFragment paramMineFragment) {
    this.binding = paramMineFragment_ViewBinding;
    this.fragment = paramMineFragment;
  }

  @Override
  public void doClick(View paramView) {
    this.fragment.onClick(paramView);
  }
}
