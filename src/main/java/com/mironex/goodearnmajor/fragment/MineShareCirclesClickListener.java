/*
 * Built with the Mine binding and the fragment. doClick adds no logic, so MineFragment.onClick
 * must tell this view apart from the share-friend view and the other rows by its id.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on the bound view to the fragment's onClick. The debouncing base class drops rapid
 * repeat clicks.
 */
class MineShareCirclesClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  MineShareCirclesClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onClick(view);
  }
}
