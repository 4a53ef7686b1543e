/*
 * Attaches GoodsListFragmnet's refresh layout and grid fields to their views and detaches them
 * again. The constructor needs the inflated layout as source. unbind nulls both fields and the
 * target, so it can succeed only once.
 */
package com.mironex.goodearnmajor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsListFragmnet_ViewBinding<T extends GoodsListFragmnet> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsListFragmnet_ViewBinding(T target, View source) {
    this.target = target;
    // Both lookups throw, naming the quoted field, when the id is missing or the view has another
    // type.
    target.smart = Utils.<SmartRefreshLayout>findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.recycler = Utils.<GridView>findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    target.smart = null;
    target.recycler = null;
    this.target = null;
  }
}
