/*
 * Paired with the games listener on MainActivity. Both hold the binding and the activity and call
 * the same onClick, so the passed view is the only difference between them.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to MainActivity.onClick. Rapid repeat clicks are dropped before doClick.
 */
class HomeClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;

  final MainActivity activity;

  HomeClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
