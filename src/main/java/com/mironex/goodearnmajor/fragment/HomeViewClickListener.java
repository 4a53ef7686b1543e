/*
 * Forwards debounced clicks from home screen views to HomeFragment.OnClick, which decides the
 * action from the view it receives.
 */
package com.mironex.goodearnmajor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeViewClickListener extends DebouncingOnClickListener {
  final HomeFragment_ViewBinding binding;

  final HomeFragment fragment;

  HomeViewClickListener(HomeFragment_ViewBinding paramHomeFragment_ViewBinding, HomeFragment paramHomeFragment) {
    this.binding = paramHomeFragment_ViewBinding;
    this.fragment = paramHomeFragment;
  }

  @Override
  public void doClick(View paramView) {
    // Uses the capital-O OnClick method, and rapid repeat taps are filtered out by the debouncing
    // base class first.
    this.fragment.OnClick(paramView);
  }
}
