/*
 * Forwards each click to FeedBackActivity.onClick, passing the tapped view along unchanged. The
 * debouncing base class ignores a quick repeated tap.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedBackFirstClickListener extends DebouncingOnClickListener {
    final FeedBackActivity_ViewBinding binding;
    final FeedBackActivity activity;

    FeedBackFirstClickListener(FeedBackActivity_ViewBinding binding, FeedBackActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.onClick(p1);
    }
}
