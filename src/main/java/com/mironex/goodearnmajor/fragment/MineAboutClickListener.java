/*
 * Forwards debounced clicks from the mine screen's bound views to MineFragment.onClick, which
 * branches on the view it receives.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineAboutClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  MineAboutClickListener(MineFragment_ViewBinding paramMineFragment_ViewBinding, MineFragment paramMineFragment) {
    this.binding = paramMineFragment_ViewBinding;
    this.fragment = paramMineFragment;
  }

  @Override
  public void doClick(View paramView) {
    // The view is passed through unchanged, and quick repeat taps are swallowed by the debouncing
    // base class first.
    this.fragment.onClick(paramView);
  }
}
