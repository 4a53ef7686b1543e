/*
 * Constructed with CardDetailActivity_ViewBinding and the activity it binds. doClick does no work
 * of its own, so what the money view does is decided entirely inside CardDetailActivity.OnClick
 * from the view it receives.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * This listener shares OnClick with the other card-detail listeners, and taps made before the
 * first is handled are dropped.
 */
class CardDetailMoneyClickListener extends DebouncingOnClickListener {
    final CardDetailActivity_ViewBinding binding;
    final CardDetailActivity activity;

    CardDetailMoneyClickListener(CardDetailActivity_ViewBinding binding, CardDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.OnClick(p1);
    }
}
