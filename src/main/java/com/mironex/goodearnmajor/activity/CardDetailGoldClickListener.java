/*
 * Built by the generated binding for one view of CardDetailActivity. The debounce flag in the
 * ButterKnife base is static, so a tap on any bound view briefly blocks this one too.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * All four card-detail listeners pass the tapped view to the same OnClick, and repeat taps are
 * debounced.
 */
class CardDetailGoldClickListener extends DebouncingOnClickListener {
    final CardDetailActivity_ViewBinding binding;
    final CardDetailActivity activity;

    CardDetailGoldClickListener(CardDetailActivity_ViewBinding binding, CardDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.OnClick(p1);
    }
}
