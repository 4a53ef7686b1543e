/*
 * Forwards debounced clicks from the goods screen's bound views to GoodsFragment.onClick, which
 * picks the action from the view it is given.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodsClickListener extends DebouncingOnClickListener {
  final GoodsFragment_ViewBinding binding;

  final GoodsFragment fragment;

  GoodsClickListener(GoodsFragment_ViewBinding paramGoodsFragment_ViewBinding, GoodsFragment paramGoodsFragment) {
    this.binding = paramGoodsFragment_ViewBinding;
    this.fragment = paramGoodsFragment;
  }

  @Override
  public void doClick(View paramView) {
    // The clicked view is passed on unchanged so the fragment can branch on it, and quick repeat
    // taps are dropped by the debouncing base class before they get here.
    this.fragment.onClick(paramView);
  }
}
