/*
 * Debounced click handler that MainActivity_ViewBinding attaches to the mine tab; each click that
 * passes the debounce goes to MainActivity.onClick with the tapped view.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;
  final MainActivity activity;
  MineClickListener(MainActivity_ViewBinding mainActivity_ViewBinding, MainActivity mainActivity) {
    super();
    binding = mainActivity_ViewBinding;
    activity = mainActivity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
  
}
