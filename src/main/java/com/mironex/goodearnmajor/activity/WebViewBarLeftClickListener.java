/*
 * Holds WebViewActivity_ViewBinding and the activity as final fields. doClick passes the view
 * unchanged, so onClick can only learn which bar view was tapped by reading that view.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps to WebViewActivity.onClick, the same handler as the bar_close listener; repeat taps are
 * dropped until the first is handled.
 */
class WebViewBarLeftClickListener extends DebouncingOnClickListener {
    final WebViewActivity_ViewBinding binding;
    final WebViewActivity activity;

    WebViewBarLeftClickListener(WebViewActivity_ViewBinding binding, WebViewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.onClick(p1);
    }
}
