/*
 * Connects a TaskFragment to its inflated layout. The constructor looks up the gold label, the
 * three task lists and the banner container by id, and stores them in the fragment's fields. It
 * also sets a TaskFragmentClickListener on the task_shop view. unbind() reverses all of this by
 * clearing those fields and the listener. It can run only once per binding, because a second call
 * finds target already null and throws.
 */
package com.mironex.goodearnmajor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.views.CustomListView;

/**
 * Binds the task tab's views and sends task_shop's clicks to TaskFragment.onClick.
 */
public class TaskFragment_ViewBinding<T extends TaskFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind() can remove the click listener set on task_shop.
   */
  private View viewTaskShop;

  @UiThread
  public TaskFragment_ViewBinding(T target, View source) {
    this.target = target;
    // Each findRequiredViewAsType call fails, naming the quoted field, when the id is missing or
    // its view has another type, so every one of these ids must exist in the layout.
    target.taskMyGold = Utils.findRequiredViewAsType(source, R.id.task_my_gold, "field 'taskMyGold'", TextView.class);
    target.taskList1 = Utils.findRequiredViewAsType(source, R.id.task_shu1, "field 'taskList1'", CustomListView.class);
    target.taskList2 = Utils.findRequiredViewAsType(source, R.id.task_shu2, "field 'taskList2'", CustomListView.class);
    target.taskList3 = Utils.findRequiredViewAsType(source, R.id.task_shu3, "field 'taskList3'", CustomListView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.task_view, "field 'bannerContainer'", FrameLayout.class);
    viewTaskShop = Utils.findRequiredView(source, R.id.task_shop, "method 'onClick'");
    viewTaskShop.setOnClickListener(new TaskFragmentClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is checked and this.target is cleared last, so a repeated unbind() hits the
    // null check and throws instead of clearing twice.
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.taskMyGold = null;
    target.taskList1 = null;
    target.taskList2 = null;
    target.taskList3 = null;
    target.bannerContainer = null;
    viewTaskShop.setOnClickListener(null);
    viewTaskShop = null;
    this.target = null;
  }
}
