/*
 * Connects TakeCashActivity's @BindView fields and @OnClick handler to the views under the given
 * root. The constructor looks up each required view by id and casts it into the target's field.
 * For each clickable view it keeps the view in a private field and attaches a
 * DebouncingOnClickListener subclass that receives this binding and the target. unbind reverses
 * this: it nulls the target's fields, detaches and drops each stored view's listener, then clears
 * target, so a second call throws IllegalStateException.
 */
package com.mironex.goodearnmajor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;

public class TakeCashActivity_ViewBinding<T extends TakeCashActivity> implements Unbinder {
    /**
     * Becomes null after unbind and serves as the marker for the already-cleared check.
     */
    protected T target;

    /**
     * Clickable views kept only so unbind can remove their listeners. bar_left has no activity
     * field and is held only by the last of these.
     */
    private View view2131230820;
    private View view2131231388;
    private View view2131231390;
    private View view2131231385;
    private View view2131231387;
    private View view2131231384;
    private View view2131231386;
    private View view2131231383;
    private View view2131230819;

    @UiThread
    public TakeCashActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
        // A view that is both a field and a click target is fetched once with findRequiredView,
        // then checked by castView, so the same View object is stored in the field and gets the
        // listener.
        view = Utils.findRequiredView(source, R.id.bar_right, "field 'barRight' and method 'onClick'");
        target.barRight = Utils.castView(view, R.id.bar_right, "field 'barRight'", TextView.class);
        view2131230820 = view;
        // Each clickable view gets its own listener class. Those for take_20 through take_200,
        // take_ali, take_wechat, take_submit and bar_right all forward the clicked view to
        // target.onClick.
        view.setOnClickListener(new TakeCashBarRightClickListener(this, target));
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
        target.takeGold = Utils.findRequiredViewAsType(source, R.id.take_gold, "field 'takeGold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.take_ali, "field 'takeAli' and method 'onClick'");
        target.takeAli = Utils.castView(view, R.id.take_ali, "field 'takeAli'", TextView.class);
        view2131231388 = view;
        view.setOnClickListener(new TakeCashAliClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.take_wechat, "field 'takeWeChat' and method 'onClick'");
        target.takeWeChat = Utils.castView(view, R.id.take_wechat, "field 'takeWeChat'", TextView.class);
        view2131231390 = view;
        view.setOnClickListener(new TakeCashWeChatClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.take_20, "field 'take20' and method 'onClick'");
        target.take20 = Utils.castView(view, R.id.take_20, "field 'take20'", TextView.class);
        view2131231385 = view;
        view.setOnClickListener(new TakeCash20ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.take_60, "field 'take60' and method 'onClick'");
        target.take60 = Utils.castView(view, R.id.take_60, "field 'take60'", TextView.class);
        view2131231387 = view;
        view.setOnClickListener(new TakeCash60ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.take_100, "field 'take100' and method 'onClick'");
        target.take100 = Utils.castView(view, R.id.take_100, "field 'take100'", TextView.class);
        view2131231384 = view;
        view.setOnClickListener(new TakeCash100ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.take_200, "field 'take200' and method 'onClick'");
        target.take200 = Utils.castView(view, R.id.take_200, "field 'take200'", TextView.class);
        view2131231386 = view;
        view.setOnClickListener(new TakeCash200ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.take_submit, "field 'take' and method 'onClick'");
        target.take = Utils.castView(view, R.id.take_submit, "field 'take'", TextView.class);
        view2131231383 = view;
        view.setOnClickListener(new TakeCashSubmitClickListener(this, target));
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        // bar_left needs only a click handler, so the view is found but not assigned to any
        // activity field.
        view = Utils.findRequiredView(source, R.id.bar_left, "method 'onClick'");
        view2131230819 = view;
        view.setOnClickListener(new TakeCashClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.barTitle = null;
        target.barRight = null;
        target.statusLayout = null;
        target.takeGold = null;
        target.takeAli = null;
        target.takeWeChat = null;
        target.take20 = null;
        target.take60 = null;
        target.take100 = null;
        target.take200 = null;
        target.take = null;
        target.account = null;
        target.name = null;

        // Removing the listeners lets these views drop their references to the listener objects,
        // which hold this binding and the activity.
        view2131230820.setOnClickListener(null);
        view2131230820 = null;
        view2131231388.setOnClickListener(null);
        view2131231388 = null;
        view2131231390.setOnClickListener(null);
        view2131231390 = null;
        view2131231385.setOnClickListener(null);
        view2131231385 = null;
        view2131231387.setOnClickListener(null);
        view2131231387 = null;
        view2131231384.setOnClickListener(null);
        view2131231384 = null;
        view2131231386.setOnClickListener(null);
        view2131231386 = null;
        view2131231383.setOnClickListener(null);
        view2131231383 = null;
        view2131230819.setOnClickListener(null);
        view2131230819 = null;

        this.target = null;
    }
}
