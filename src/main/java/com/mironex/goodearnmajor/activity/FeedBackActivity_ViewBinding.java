/*
 * Connects FeedBackActivity's three view fields, and its back and submit buttons, to views looked
 * up by id in the source view. Both buttons go to the same onClick, which tells them apart by view
 * id. unbind reverses every field assignment and listener. It may run only once; a second call
 * throws IllegalStateException.
 */
package com.mironex.goodearnmajor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the back button's listener.
   */
  private View backView;

  /**
   * Held so unbind can detach the submit button's listener.
   */
  private View submitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.feedInput = Utils.findRequiredViewAsType(source, R.id.feed_input, "field 'feedInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for the second button; submitView keeps its own reference
    // for unbind.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusLayout = null;
    target.barTitle = null;
    target.feedInput = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
