/*
 * Binds LoginActivity's views: the guest-login TextView is stored in the activity's toristLogin
 * field, and click listeners built from this binding and the activity are set on it and on the
 * WeChat view. unbind clears the field and both listeners and may run only once; a second call
 * finds target null and throws IllegalStateException.
 */
package com.mironex.goodearnmajor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View toristLoginView;

  private View wechatView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.toristLogin, "field 'toristLogin' and method 'onClick'");
    target.toristLogin = Utils.castView(view, R.id.toristLogin, "field 'toristLogin'", TextView.class);
    toristLoginView = view;
    view.setOnClickListener(new LoginGuestClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onClick'");
    // Only the listener is needed for the WeChat view, so it gets no activity field; the reference
    // is kept so unbind can remove the listener.
    wechatView = view;
    view.setOnClickListener(new LoginWeChatClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toristLogin = null;

    toristLoginView.setOnClickListener(null);
    toristLoginView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;

    this.target = null;
  }
}
