/*
 * Built from the same binding as the bar-left listener. ButterKnife keeps one static enabled flag,
 * so a close tap also blocks the other bar view until the next main-loop pass.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps to WebViewActivity.onClick; the debouncing base class drops repeat taps that arrive
 * before the first is handled.
 */
class WebViewCloseClickListener extends DebouncingOnClickListener {
    final WebViewActivity_ViewBinding binding;
    final WebViewActivity activity;

    WebViewCloseClickListener(WebViewActivity_ViewBinding binding, WebViewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.onClick(p1);
    }
}
