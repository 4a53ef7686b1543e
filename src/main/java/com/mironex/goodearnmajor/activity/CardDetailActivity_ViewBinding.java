/*
 * Binds CardDetailActivity's views from the inflated layout, wires four click targets, and undoes
 * it all in unbind. The constructor assigns each field through Butterknife's Utils, which throws
 * when a required id is missing. It keeps the four clickable views so unbind can clear their
 * listeners. unbind nulls every bound field and the target, so a second call throws
 * IllegalStateException.
 */
package com.mironex.goodearnmajor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.views.ScratchView;

public class CardDetailActivity_ViewBinding<T extends CardDetailActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View detailGoldView;
    private View detailMoneyView;
    private View closeView;
    private View recordView;

    @UiThread
    public CardDetailActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", LinearLayout.class);
        target.deteilRl = Utils.findRequiredViewAsType(source, R.id.detailRl, "field 'deteilRl'", RelativeLayout.class);
        target.deteilImg = Utils.findRequiredViewAsType(source, R.id.detailImg, "field 'deteilImg'", ImageView.class);
        target.scratchTop = Utils.findRequiredViewAsType(source, R.id.scratch_top, "field 'scratchTop'", TextView.class);
        target.detailPrize = Utils.findRequiredViewAsType(source, R.id.detailPrize, "field 'detailPrize'", TextView.class);
        target.detailGrid = Utils.findRequiredViewAsType(source, R.id.detailGrid, "field 'detailGrid'", GridView.class);
        target.scratchView = Utils.findRequiredViewAsType(source, R.id.scratchView, "field 'scratchView'", ScratchView.class);
        target.gridLL = Utils.findRequiredViewAsType(source, R.id.gridLL, "field 'gridLL'", RelativeLayout.class);
        target.twoRl = Utils.findRequiredViewAsType(source, R.id.twoRl, "field 'twoRl'", RelativeLayout.class);
        target.scratchView2 = Utils.findRequiredViewAsType(source, R.id.scratchView2, "field 'scratchView2'", ScratchView.class);
        target.prizeTv = Utils.findRequiredViewAsType(source, R.id.prize, "field 'prizeTv'", TextView.class);
        // detailGold is both a field and a click target, so it is found as a plain View and cast
        // afterwards; the description string names both for the error message.
        View detailGoldRef = Utils.findRequiredView(source, R.id.detailGold, "field 'detailGold' and method 'OnClick'");
        target.detailGold = Utils.castView(detailGoldRef, R.id.detailGold, "field 'detailGold'", TextView.class);

        this.detailGoldView = detailGoldRef;
        detailGoldRef.setOnClickListener(new CardDetailGoldClickListener(this, target));

        View detailMoneyRef = Utils.findRequiredView(source, R.id.detailMoney, "field 'detailMoney' and method 'OnClick'");
        target.detailMoney = Utils.castView(detailMoneyRef, R.id.detailMoney, "field 'detailMoney'", TextView.class);

        this.detailMoneyView = detailMoneyRef;
        detailMoneyRef.setOnClickListener(new CardDetailMoneyClickListener(this, target));

        target.animImage = Utils.findRequiredViewAsType(source, R.id.animImage, "field 'animImage'", ImageView.class);
        // action_close and action_record have no field on the activity, so only this binding holds
        // them.
        this.closeView = Utils.findRequiredView(source, R.id.action_close, "method 'OnClick'");

        closeView.setOnClickListener(new CardDetailCloseClickListener(this, target));

        this.recordView = Utils.findRequiredView(source, R.id.action_record, "method 'OnClick'");
        recordView.setOnClickListener(new CardDetailRecordClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // target is null only after an earlier unbind.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.statusLayout = null;
            t.deteilRl = null;
            t.deteilImg = null;
            t.scratchTop = null;
            t.detailPrize = null;
            t.detailGrid = null;
            t.scratchView = null;
            t.gridLL = null;
            t.twoRl = null;
            t.scratchView2 = null;
            t.prizeTv = null;
            t.detailGold = null;
            t.detailMoney = null;
            t.animImage = null;
            // Listeners are detached before the references drop, so the views no longer hold
            // listener objects that point at the activity.
            this.detailGoldView.setOnClickListener(null);
            this.detailGoldView = null;
            this.detailMoneyView.setOnClickListener(null);
            this.detailMoneyView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.recordView.setOnClickListener(null);
            this.recordView = null;
            this.target = null;
        }
    }
}
