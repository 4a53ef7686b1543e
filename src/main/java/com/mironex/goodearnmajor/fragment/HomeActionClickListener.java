/*
 * Forwards debounced clicks from home screen views to HomeFragment.OnClick, which chooses the
 * action from the view passed in.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeActionClickListener extends DebouncingOnClickListener {
  final HomeFragment_ViewBinding binding;

  final HomeFragment fragment;

  HomeActionClickListener(HomeFragment_ViewBinding paramHomeFragment_ViewBinding, HomeFragment paramHomeFragment) {
    this.binding = paramHomeFragment_ViewBinding;
    this.fragment = paramHomeFragment;
  }

  @Override
  public void doClick(View paramView) {
    // Calls the capital-O OnClick method, and repeat taps inside the debounce window are dropped
    // before this point.
    this.fragment.OnClick(paramView);
  }
}
