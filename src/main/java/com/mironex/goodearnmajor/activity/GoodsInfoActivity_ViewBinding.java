/*
 * Binds GoodsInfoActivity's fields and click handlers to the inflated layout. The constructor
 * resolves each view by id, assigns it to the activity, and attaches listener objects to the
 * exchange, back and add-address views. unbind nulls the fields, detaches those listeners, and
 * refuses a second call.
 */
package com.mironex.goodearnmajor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;

public class GoodsInfoActivity_ViewBinding<T extends GoodsInfoActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Kept so unbind can detach the exchange button's listener; the same view is also bound as the
   * goodsExChang field.
   */
  private View goodsExChangView;

  private View backView;

  private View addAddressView;

  @UiThread
  public GoodsInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statue_layout, "field 'statusLayout'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsText = Utils.findRequiredViewAsType(source, R.id.goods_text, "field 'goodsText'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsAddress = Utils.findRequiredViewAsType(source, R.id.goods_address, "field 'goodsAddress'", TextView.class);
    target.goodsPostag = Utils.findRequiredViewAsType(source, R.id.goods_postag, "field 'goodsPostag'", TextView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail, "field 'goodsDetail'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast to TextView for the
    // field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.goods_exChang, "field 'goodsExChang' and method 'onClick'");
    target.goodsExChang = Utils.castView(view, R.id.goods_exChang, "field 'goodsExChang'", TextView.class);
    goodsExChangView = view;
    view.setOnClickListener(new GoodsInfoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new GoodsInfoBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.add_address, "method 'onClick'");
    addAddressView = view;
    // The add-address view gets its own listener class, which takes this binding and the activity
    // like the other two.
    view.setOnClickListener(new GoodsInfoDebounceListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the already-null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.statusLayout = null;
    target.barTitle = null;
    target.goodsImg = null;
    target.goodsText = null;
    target.goodsPrice = null;
    target.goodsAddress = null;
    target.goodsPostag = null;
    target.goodsDetail = null;
    target.goodsName = null;
    target.goodsExChang = null;

    // Listeners are removed so that the views no longer reference the activity through them.
    goodsExChangView.setOnClickListener(null);
    goodsExChangView = null;
    backView.setOnClickListener(null);
    backView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;

    this.target = null;
  }
}
