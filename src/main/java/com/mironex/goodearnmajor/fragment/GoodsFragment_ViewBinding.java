/*
 * Connects GoodsFragment's fields to its layout views and wires a click listener. The constructor
 * assigns tabLayout, viewPager and statusLayout, then finds top_img, keeps it in clickView and
 * sets a GoodsClickListener on it. unbind nulls each field, removes that listener and clears the
 * target, after which another unbind throws.
 */
package com.mironex.goodearnmajor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mironex.goodearnmajor.R;

public class GoodsFragment_ViewBinding<T extends GoodsFragment> implements Unbinder {
  private View clickView;

  protected T target;

  @UiThread
  public GoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;
    target.tabLayout = Utils.<SlidingTabLayout>findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.<ViewPager>findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.statusLayout = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    // source is reused to hold the click view, so the three field lookups above must run before
    // this reassignment.
    source = Utils.findRequiredView(source, R.id.top_img, "method 'onClick'");
    this.clickView = source;
    source.setOnClickListener(new GoodsClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    target.tabLayout = null;
    target.viewPager = null;
    target.statusLayout = null;
    // Clearing the listener stops the view from calling into the fragment after unbind.
    this.clickView.setOnClickListener(null);
    this.clickView = null;
    this.target = null;
  }
}
