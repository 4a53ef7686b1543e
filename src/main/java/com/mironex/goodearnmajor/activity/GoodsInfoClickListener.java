/*
 * Passes each click to GoodsInfoActivity.onClick. The butterknife DebouncingOnClickListener base
 * ignores repeat clicks until the first is handled, and doClick reads only the activity, not the
 * binding.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodsInfoClickListener extends DebouncingOnClickListener {
    final GoodsInfoActivity_ViewBinding binding;
    final GoodsInfoActivity activity;

    GoodsInfoClickListener(GoodsInfoActivity_ViewBinding viewBinding, GoodsInfoActivity goodsInfoActivity) {
        this.binding = viewBinding;
        this.activity = goodsInfoActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
