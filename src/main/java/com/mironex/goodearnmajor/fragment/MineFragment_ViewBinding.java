/*
 * Binds MineFragment's views from the inflated layout and gives each of its fourteen clickable
 * views its own click listener, built from this binding and the target. Each clickable view is
 * also kept in its own field so unbind can detach the listener later. ButterKnife's Utils throw if
 * a required id is missing or the view has the wrong type, so every id listed must exist in the
 * fragment's layout. unbind nulls the six view fields on the target, removes all fourteen
 * listeners and clears target.
 */
package com.mironex.goodearnmajor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Null after unbind; that null is the already-cleared marker checked at the start of unbind.
   */
  protected T target;

  /**
   * Each numbered field holds one clickable view from the constructor, so unbind can remove its
   * listener; none are read anywhere else in this class.
   */
  private View view2131231224;

  private View view2131230824;

  private View view2131231171;

  private View view2131231160;

  private View view2131231169;

  private View view2131231162;

  private View view2131231165;

  private View view2131231170;

  private View view2131231161;

  private View view2131231168;

  private View view2131231159;

  private View view2131231630;

  private View view2131231628;

  private View view2131231410;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.mineGold = Utils.findRequiredViewAsType(source, R.id.mine_gold, "field 'mineGold'", TextView.class);
    target.mineMoney = Utils.findRequiredViewAsType(source, R.id.mine_money, "field 'mineMoney'", TextView.class);
    // The view is looked up once and then cast, so the same instance fills outLogin and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.out_login, "field 'outLogin' and method 'onClick'");
    target.outLogin = Utils.castView(view, R.id.out_login, "field 'outLogin'", TextView.class);
    view2131231224 = view;
    // Each view gets a separate listener object; both this binding and the target are passed to
    // every listener.
    view.setOnClickListener(new MineLogoutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bind_wx, "field 'bindWX' and method 'onClick'");
    target.bindWX = Utils.castView(view, R.id.bind_wx, "field 'bindWX'", LinearLayout.class);
    view2131230824 = view;
    view.setOnClickListener(new MineBindClickListener(this, target));
    // wxLine is typed as a plain View, so no cast is needed and any view class in the layout
    // works.
    target.wxLine = Utils.findRequiredView(source, R.id.wx_line, "field 'wxLine'");
    // From here on the views are click-only; they are held only in the numbered fields and not on
    // the target.
    view = Utils.findRequiredView(source, R.id.cash, "method 'onClick'");
    view2131231171 = view;
    view.setOnClickListener(new MineCashClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.exchange, "method 'onClick'");
    view2131231160 = view;
    view.setOnClickListener(new MineExchangeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.qr_share, "method 'onClick'");
    view2131231169 = view;
    view.setOnClickListener(new MineQrShareClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.share_friend, "method 'onClick'");
    view2131231162 = view;
    view.setOnClickListener(new MineShareFriendClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.share_circles, "method 'onClick'");
    view2131231165 = view;
    view.setOnClickListener(new MineShareCirclesClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.exchange_money, "method 'onClick'");
    view2131231170 = view;
    view.setOnClickListener(new MineExchangeMoneyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
    view2131231161 = view;
    view.setOnClickListener(new MineFeedbackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rate, "method 'onClick'");
    view2131231168 = view;
    view.setOnClickListener(new MineRateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.about, "method 'onClick'");
    view2131231159 = view;
    view.setOnClickListener(new MineAboutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onClick'");
    view2131231630 = view;
    view.setOnClickListener(new MinePrivacyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.user_terms, "method 'onClick'");
    view2131231628 = view;
    view.setOnClickListener(new MineUserTermsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.download, "method 'onClick'");
    view2131231410 = view;
    view.setOnClickListener(new MineDownloadClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on the null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the six fields that were assigned on the target are cleared; the click-only views were
    // never stored there.
    target.statusLayout = null;
    target.mineGold = null;
    target.mineMoney = null;
    target.outLogin = null;
    target.bindWX = null;
    target.wxLine = null;

    // Each listener is detached before its field is nulled; the fourteen pairs are independent, so
    // their order does not matter.
    view2131231224.setOnClickListener(null);
    view2131231224 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
    view2131231160.setOnClickListener(null);
    view2131231160 = null;
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
    view2131231165.setOnClickListener(null);
    view2131231165 = null;
    view2131231170.setOnClickListener(null);
    view2131231170 = null;
    view2131231161.setOnClickListener(null);
    view2131231161 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231630.setOnClickListener(null);
    view2131231630 = null;
    view2131231628.setOnClickListener(null);
    view2131231628 = null;
    view2131231410.setOnClickListener(null);
    view2131231410 = null;

    // Cleared last, so a later unbind call hits the check at the top.
    this.target = null;
  }
}
