/*
 * Sends debounced taps from mine screen views to MineFragment.onClick, where the clicked view
 * decides what happens.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineBindClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  MineBindClickListener(MineFragment_ViewBinding paramMineFragment_ViewBinding, MineFragment paramMineFragment) {
    this.binding = paramMineFragment_ViewBinding;
    this.fragment = paramMineFragment;
  }

  @Override
  public void doClick(View paramView) {
    // Repeat taps within the debounce window never reach this call, so the fragment sees one click
    // per burst.
    this.fragment.onClick(paramView);
  }
}
