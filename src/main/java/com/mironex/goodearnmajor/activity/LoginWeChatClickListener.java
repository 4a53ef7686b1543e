/*
 * Built with the same binding and activity as the guest listener. Because the base debounce flag
 * is static, a tap here also blocks the guest button until the next main-loop pass.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to LoginActivity.onClick. The debouncing base drops rapid repeat clicks before
 * doClick.
 */
class LoginWeChatClickListener extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;

  final LoginActivity activity;

  LoginWeChatClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
