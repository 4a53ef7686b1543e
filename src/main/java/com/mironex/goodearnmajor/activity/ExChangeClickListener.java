/*
 * Forwards each click to ExChangeActivity.onClick, passing the tapped view unchanged. The
 * debouncing base class ignores a quick repeated tap.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExChangeClickListener extends DebouncingOnClickListener {
    final ExChangeActivity_ViewBinding binding;
    final ExChangeActivity activity;

    ExChangeClickListener(ExChangeActivity_ViewBinding binding, ExChangeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.onClick(p1);
    }
}
