/*
 * Same shape as the back listener but bound to a second view. The tapped View is the only thing
 * that tells the shared onClick which one was pressed, so that handler must switch on its id.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the debounced click unchanged to AboutActivity.onClick. The held binding reference is
 * never read.
 */
class AboutActivityVersionClickListener extends DebouncingOnClickListener {
  final AboutActivity_ViewBinding binding;
  final AboutActivity activity;

  AboutActivityVersionClickListener(AboutActivity_ViewBinding binding, AboutActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
