/*
 * Binds MainActivity's fragment frame and five tab layouts by id and gives each tab its own
 * debounced listener class built from this binding and the activity; GoodsClickListener,
 * TaskClickListener and MineClickListener each pass the click to MainActivity.onClick. The tab
 * views are also kept here so unbind can detach their listeners. unbind clears the activity's
 * fields and listeners and can run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.mironex.goodearnmajor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * The tab views are kept only so unbind can remove their click listeners.
   */
  private View homeLayoutView;

  private View gamesLayoutView;

  private View goodsLayoutView;

  private View taskLayoutView;

  private View mineLayoutView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if fragment_layout is missing or is not a FrameLayout; the
    // string names the field in that error.
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", FrameLayout.class);
    // Each tab follows the same steps: find the view, cast it into the activity field, keep it
    // here and attach its listener.
    view = Utils.findRequiredView(source, R.id.home_layout, "field 'homeLayout' and method 'onClick'");
    target.homeLayout = Utils.castView(view, R.id.home_layout, "field 'homeLayout'", LinearLayout.class);
    homeLayoutView = view;
    view.setOnClickListener(new HomeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.games_layout, "field 'gamesLayout' and method 'onClick'");
    target.gamesLayout = Utils.castView(view, R.id.games_layout, "field 'gamesLayout'", LinearLayout.class);
    gamesLayoutView = view;
    view.setOnClickListener(new GamesClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.goods_layout, "field 'goodsLayout' and method 'onClick'");
    target.goodsLayout = Utils.castView(view, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
    goodsLayoutView = view;
    view.setOnClickListener(new GoodsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.task_layout, "field 'taskLayout' and method 'onClick'");
    target.taskLayout = Utils.castView(view, R.id.task_layout, "field 'taskLayout'", LinearLayout.class);
    taskLayoutView = view;
    view.setOnClickListener(new TaskClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mine_layout, "field 'mineLayout' and method 'onClick'");
    target.mineLayout = Utils.castView(view, R.id.mine_layout, "field 'mineLayout'", LinearLayout.class);
    mineLayoutView = view;
    view.setOnClickListener(new MineClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity's fields are nulled first so it holds no views after unbinding, then each
    // listener is removed so no further tap reaches the activity.
    target.fragmentLayout = null;
    target.homeLayout = null;
    target.gamesLayout = null;
    target.goodsLayout = null;
    target.taskLayout = null;
    target.mineLayout = null;

    homeLayoutView.setOnClickListener(null);
    homeLayoutView = null;
    gamesLayoutView.setOnClickListener(null);
    gamesLayoutView = null;
    goodsLayoutView.setOnClickListener(null);
    goodsLayoutView = null;
    taskLayoutView.setOnClickListener(null);
    taskLayoutView = null;
    mineLayoutView.setOnClickListener(null);
    mineLayoutView = null;

    this.target = null;
  }
}
