/*
 * Holds MineFragment_ViewBinding and the fragment. doClick passes the cash view to
 * MineFragment.onClick, which serves every Mine row and must branch on that view. The static
 * debounce flag also briefly blocks the other rows.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, so a quick double tap reaches onClick only once.
 */
class MineCashClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  MineCashClickListener(MineFragment_ViewBinding paramMineFragment_ViewBinding, MineFragment paramMineFragment) {
    this.binding = paramMineFragment_ViewBinding;
    this.fragment = paramMineFragment;
  }

  @Override
  public void doClick(View paramView) {
    this.fragment.onClick(paramView);
  }
}
