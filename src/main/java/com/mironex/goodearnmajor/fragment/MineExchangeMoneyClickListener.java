/*
 * Holds the Mine binding and the fragment as final fields. doClick does nothing but call onClick,
 * so all behaviour for this view, including any checks beyond debouncing, sits in
 * MineFragment.onClick.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as the other MineFragment listeners, for another bound view. Debouncing drops
 * rapid repeat clicks.
 */
class MineExchangeMoneyClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  MineExchangeMoneyClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onClick(view);
  }
}
