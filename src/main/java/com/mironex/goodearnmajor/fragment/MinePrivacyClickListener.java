/*
 * Holds the generated binding and the fragment. The debounce flag in the ButterKnife base is
 * static, so a privacy tap also blocks the terms, share and other Mine rows until the next
 * main-loop pass.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards to the shared onClick, which must tell this view apart by paramView.
 */
class MinePrivacyClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  MinePrivacyClickListener(MineFragment_ViewBinding paramMineFragment_ViewBinding, MineFragment paramMineFragment) {
    this.binding = paramMineFragment_ViewBinding;
    this.fragment = paramMineFragment;
  }

  @Override
  public void doClick(View paramView) {
    this.fragment.onClick(paramView);
  }
}
