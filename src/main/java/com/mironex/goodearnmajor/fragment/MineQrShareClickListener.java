/*
 * Built once per binding with final references. doClick forwards the tapped view and keeps no
 * state of its own, so changing what the QR share row does means editing MineFragment.onClick.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Shares the fragment-wide onClick; distinguishing this view is left to the handler.
 */
class MineQrShareClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  MineQrShareClickListener(MineFragment_ViewBinding paramMineFragment_ViewBinding, MineFragment paramMineFragment) {
    this.binding = paramMineFragment_ViewBinding;
    this.fragment = paramMineFragment;
  }

  @Override
  public void doClick(View paramView) {
    this.fragment.onClick(paramView);
  }
}
