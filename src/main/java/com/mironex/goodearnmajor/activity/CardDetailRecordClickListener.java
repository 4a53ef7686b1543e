/*
 * Only the constructor writes the two final fields. Once the ButterKnife base accepts a tap,
 * doClick runs CardDetailActivity.OnClick on the calling thread, and the base re-enables taps on
 * the next main-loop pass.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * This listener sends its view to the shared OnClick, and taps made before the first is handled
 * are dropped.
 */
class CardDetailRecordClickListener extends DebouncingOnClickListener {
    final CardDetailActivity_ViewBinding binding;
    final CardDetailActivity activity;

    CardDetailRecordClickListener(CardDetailActivity_ViewBinding binding, CardDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.OnClick(p1);
    }
}
