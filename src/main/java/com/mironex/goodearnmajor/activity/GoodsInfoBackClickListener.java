/*
 * Built by GoodsInfoActivity's generated binding with final references to the binding and the
 * activity. doClick neither checks nor changes the view before GoodsInfoActivity.onClick receives
 * it on the main thread.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps to GoodsInfoActivity.onClick; the debouncing base class drops repeat taps that arrive
 * before the first is handled.
 */
class GoodsInfoBackClickListener extends DebouncingOnClickListener {
    final GoodsInfoActivity_ViewBinding binding;
    final GoodsInfoActivity activity;

    GoodsInfoBackClickListener(GoodsInfoActivity_ViewBinding binding, GoodsInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.onClick(p1);
    }
}
