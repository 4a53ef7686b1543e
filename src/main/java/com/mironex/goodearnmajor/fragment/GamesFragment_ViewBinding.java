/*
 * Binds GoodsFragment-style view fields for GamesFragment and clears them again under
 * ButterKnife's Unbinder contract. The constructor looks up status_layout and game_group in the
 * source view and assigns them to the target. unbind nulls both fields and the target, so a second
 * unbind throws.
 */
package com.mironex.goodearnmajor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;

public class GamesFragment_ViewBinding<T extends GamesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GamesFragment_ViewBinding(T target, View source) {
    this.target = target;
    // findRequiredViewAsType fails, naming the quoted field in its message, when the id is missing
    // or the view has another type.
    target.statusLayout = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.gameGroup = Utils.<FrameLayout>findRequiredViewAsType(source, R.id.game_group, "field 'gameGroup'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    target.statusLayout = null;
    target.gameGroup = null;
    this.target = null;
  }
}
