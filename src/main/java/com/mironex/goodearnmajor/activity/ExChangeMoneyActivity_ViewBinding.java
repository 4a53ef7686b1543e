/*
 * Sets ExChangeMoneyActivity's five view fields from views looked up by id in the source view and
 * sends back-button taps to the activity's onClick. unbind nulls those fields, detaches the
 * listener and clears the target. Bound fields are usable only between the constructor and unbind,
 * and unbind may run once; a repeat call throws IllegalStateException.
 */
package com.mironex.goodearnmajor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;

public class ExChangeMoneyActivity_ViewBinding<T extends ExChangeMoneyActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener set on the back button.
   */
  private View backView;

  @UiThread
  public ExChangeMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.noExChangeTv = Utils.findRequiredViewAsType(source, R.id.no_exchange, "field 'noExChangeTv'", TextView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.noList = Utils.findRequiredViewAsType(source, R.id.no_list, "field 'noList'", RelativeLayout.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing wrapper ignores taps that arrive in quick succession before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target shows unbind already ran, so the second call fails here with a clear
    // message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noExChangeTv = null;
    target.barTitle = null;
    target.statusLayout = null;
    target.noList = null;
    target.rec = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
