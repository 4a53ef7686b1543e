/*
 * Click handler for the take_ali view, attached by TakeCashActivity_ViewBinding. Each click that
 * ButterKnife's debounce lets through is passed to TakeCashActivity.onClick, which selects payType
 * 1.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakeCashAliClickListener extends DebouncingOnClickListener {
  final TakeCashActivity_ViewBinding binding;
  final TakeCashActivity activity;

  TakeCashAliClickListener(TakeCashActivity_ViewBinding binding, TakeCashActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
