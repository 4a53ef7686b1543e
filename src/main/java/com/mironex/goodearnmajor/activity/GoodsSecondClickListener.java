/*
 * Forwards each click to GoodsActivity.onClick, passing the tapped view along unchanged. The
 * debouncing base class ignores a quick repeated tap.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodsSecondClickListener extends DebouncingOnClickListener {
    final GoodsActivity_ViewBinding binding;
    final GoodsActivity activity;

    GoodsSecondClickListener(GoodsActivity_ViewBinding binding, GoodsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.onClick(p1);
    }
}
