/*
 * Debounced click bridge: doClick hands the view to GoodsInfoActivity.onClick, and the
 * DebouncingOnClickListener base skips clicks that arrive while an earlier one is still pending.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodsInfoDebounceListener extends DebouncingOnClickListener {
    final GoodsInfoActivity_ViewBinding binding;
    final GoodsInfoActivity activity;

    GoodsInfoDebounceListener(GoodsInfoActivity_ViewBinding viewBinding, GoodsInfoActivity goodsInfoActivity) {
        this.binding = viewBinding;
        this.activity = goodsInfoActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
