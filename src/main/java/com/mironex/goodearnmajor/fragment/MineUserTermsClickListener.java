/*
 * Built by MineFragment's binding. doClick calls onClick with the terms view, which the handler
 * must tell apart by its id, and the static debounce flag blocks every bound view until it is
 * re-enabled on the next main-loop pass.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap forwarded unchanged; the binding reference is held alongside the fragment.
 */
class MineUserTermsClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  MineUserTermsClickListener(MineFragment_ViewBinding paramMineFragment_ViewBinding, MineFragment paramMineFragment) {
    this.binding = paramMineFragment_ViewBinding;
    this.fragment = paramMineFragment;
  }

  @Override
  public void doClick(View paramView) {
    this.fragment.onClick(paramView);
  }
}
