/*
 * Connects GoodsDetailActivity's annotated fields and click handlers to the inflated layout. The
 * constructor looks up every view by id, stores each required view on the activity, and attaches a
 * separate listener object to the back, dev and claim views. unbind undoes all of this, and it
 * throws if it is called a second time.
 */
package com.mironex.goodearnmajor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.views.CustomGridView;

public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value means the bindings are
   * already released.
   */
  protected T target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View backView;

  private View devView;

  private View claimView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout mismatch fails at bind time rather than at first use.
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statue_layout, "field 'statusLayout'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", CustomGridView.class);
    target.botLL = Utils.findRequiredViewAsType(source, R.id.botLL, "field 'botLL'", LinearLayout.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.topImg, "field 'topImg'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Each listener receives both this binding and the activity.
    view.setOnClickListener(new GoodsDetailBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.dev, "method 'onClick'");
    devView = view;
    view.setOnClickListener(new GoodsDetailDevClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.claim, "method 'onClick'");
    claimView = view;
    view.setOnClickListener(new GoodsDetailClaimClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because every field below is already null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.statusLayout = null;
    target.barTitle = null;
    target.grid = null;
    target.botLL = null;
    target.topImg = null;
    target.text = null;
    target.price = null;
    target.count = null;
    target.price2 = null;
    target.scrollView = null;
    target.linear = null;

    // Detaching the listeners drops their references to the activity before the views themselves
    // are released.
    backView.setOnClickListener(null);
    backView = null;
    devView.setOnClickListener(null);
    devView = null;
    claimView.setOnClickListener(null);
    claimView = null;

    this.target = null;
  }
}
