/*
 * Holds GoodsDetailActivity_ViewBinding and the activity. doClick runs onClick synchronously on
 * the main thread, and because ButterKnife's debounce flag is static, a back tap also briefly
 * blocks the claim view and the other bound views.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps to GoodsDetailActivity.onClick; the debouncing base class drops repeat taps that
 * arrive before the first is handled.
 */
class GoodsDetailBackClickListener extends DebouncingOnClickListener {
    final GoodsDetailActivity_ViewBinding binding;
    final GoodsDetailActivity activity;

    GoodsDetailBackClickListener(GoodsDetailActivity_ViewBinding binding, GoodsDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.onClick(p1);
    }
}
