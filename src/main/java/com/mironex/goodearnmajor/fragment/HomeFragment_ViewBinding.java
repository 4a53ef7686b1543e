/*
 * Connects HomeFragment's seven view fields to the inflated layout and routes clicks on the gold
 * and money text views to the fragment's OnClick method through ButterKnife debouncing listeners.
 * The constructor fills every field at once, and ButterKnife's Utils throw if a required id is
 * missing or the view has the wrong type. unbind reverses this: it nulls the fields, detaches both
 * listeners and clears target.
 */
package com.mironex.goodearnmajor.fragment;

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

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null target marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Holds the home_gold_tv view so unbind can remove its click listener after the target field is
   * cleared.
   */
  private View view2131231012;

  /**
   * Holds the home_money_tv view for the same listener removal in unbind.
   */
  private View view2131231015;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.cardRec = Utils.findRequiredViewAsType(source, R.id.card_rec, "field 'cardRec'", RecyclerView.class);
    // The view is looked up once and then cast, so the same instance fills homeGoldTv and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.home_gold_tv, "field 'homeGoldTv' and method 'OnClick'");
    target.homeGoldTv = Utils.castView(view, R.id.home_gold_tv, "field 'homeGoldTv'", TextView.class);
    view2131231012 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself on
    // the main thread, so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.homeTimeTv = Utils.findRequiredViewAsType(source, R.id.home_time_tv, "field 'homeTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_money_tv, "field 'homeMoneyTv' and method 'OnClick'");
    target.homeMoneyTv = Utils.castView(view, R.id.home_money_tv, "field 'homeMoneyTv'", TextView.class);
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; without it the listener fields below would already be null
    // and throw a less clear NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusLayout = null;
    target.cardRec = null;
    target.homeGoldTv = null;
    target.homeTimeTv = null;
    target.homeMoneyTv = null;
    target.next = null;
    target.rl = null;

    // Listeners are detached so the views no longer hold anonymous classes that reference the
    // fragment.
    view2131231012.setOnClickListener(null);
    view2131231012 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;

    this.target = null;
  }
}
