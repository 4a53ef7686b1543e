/*
 * Click handler for the take_20 view, attached by TakeCashActivity_ViewBinding. Each click that
 * ButterKnife's debounce lets through is passed to TakeCashActivity.onClick, which selects amount
 * 20.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakeCash20ClickListener extends DebouncingOnClickListener {
  final TakeCashActivity_ViewBinding binding;
  final TakeCashActivity activity;

  TakeCash20ClickListener(TakeCashActivity_ViewBinding binding, TakeCashActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
