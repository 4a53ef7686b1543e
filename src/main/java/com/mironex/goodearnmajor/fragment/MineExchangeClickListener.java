/*
 * One of several listeners the Mine binding creates. The fragment's onClick receives the exchange
 * view unchanged, and a fast tap on another row right afterwards is dropped because the debounce
 * flag is static.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes to MineFragment.onClick; the handler sees only the view that was tapped.
 */
class MineExchangeClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  MineExchangeClickListener(MineFragment_ViewBinding paramMineFragment_ViewBinding, MineFragment paramMineFragment) {
    this.binding = paramMineFragment_ViewBinding;
    this.fragment = paramMineFragment;
  }

  @Override
  public void doClick(View paramView) {
    this.fragment.onClick(paramView);
  }
}
