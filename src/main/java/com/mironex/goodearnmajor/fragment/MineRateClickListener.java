/*
 * Holds MineFragment_ViewBinding and MineFragment, both set in the constructor. Each accepted tap
 * reaches onClick once, and taps on any bound view are blocked until ButterKnife re-enables them
 * on the next main-loop pass.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder to MineFragment.onClick; all Mine click listeners share this one handler.
 */
class MineRateClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  MineRateClickListener(MineFragment_ViewBinding paramMineFragment_ViewBinding, MineFragment paramMineFragment) {
    this.binding = paramMineFragment_ViewBinding;
    this.fragment = paramMineFragment;
  }

  @Override
  public void doClick(View paramView) {
    this.fragment.onClick(paramView);
  }
}
