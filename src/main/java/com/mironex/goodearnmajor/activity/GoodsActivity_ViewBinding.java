/*
 * Binds GoodsActivity's five view fields by id and routes taps on the back and right title-bar
 * views to its onClick, then clears them all in unbind. bar_right serves as both a field and a
 * click target. It is looked up once as a plain View, cast to TextView for the field, and kept in
 * barRightView so its listener can be removed later.
 */
package com.mironex.goodearnmajor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;

public class GoodsActivity_ViewBinding<T extends GoodsActivity> implements Unbinder {
  protected T target;

  private View barRightView;

  private View backView;

  @UiThread
  public GoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    // The description names both uses, so an error about a missing view reports the field and the
    // method together.
    view = Utils.findRequiredView(source, R.id.bar_right, "field 'barRight' and method 'onClick'");
    // castView checks the found view's type and fails with the given description if it is not a
    // TextView.
    target.barRight = Utils.castView(view, R.id.bar_right, "field 'barRight'", TextView.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsGold = Utils.findRequiredViewAsType(source, R.id.goods_gold, "field 'goodsGold'", TextView.class);
    target.goodsRl = Utils.findRequiredViewAsType(source, R.id.goods_rl, "field 'goodsRl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    // A null target means unbind already ran, and the second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusLayout = null;
    target.barTitle = null;
    target.barRight = null;
    target.goodsGold = null;
    target.goodsRl = null;

    barRightView.setOnClickListener(null);
    barRightView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
