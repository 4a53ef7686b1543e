/*
 * Built by MineFragment's generated binding. doClick hands the feedback view to onClick on the
 * main thread, and the base class re-enables taps only after the current main-loop pass.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click forwarder for MineFragment's feedback row. It shares the fragment's onClick and its
 * debounce behaviour.
 */
class MineFeedbackClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  MineFeedbackClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onClick(view);
  }
}
