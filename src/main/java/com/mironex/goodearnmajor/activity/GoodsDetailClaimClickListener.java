/*
 * Created once per binding with final fields. doClick adds no checks, so any guard against
 * repeated handling beyond the debounce has to live in GoodsDetailActivity.onClick.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * This listener shares GoodsDetailActivity.onClick with the other detail listeners, and repeat
 * taps are dropped until the first is handled.
 */
class GoodsDetailClaimClickListener extends DebouncingOnClickListener {
    final GoodsDetailActivity_ViewBinding binding;
    final GoodsDetailActivity activity;

    GoodsDetailClaimClickListener(GoodsDetailActivity_ViewBinding binding, GoodsDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.onClick(p1);
    }
}
