/*
 * Forwards each click to ExChangeMoneyActivity.onClick, passing the tapped view along unchanged.
 * The debouncing base class ignores a quick repeated tap.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExChangeMoneyClickListener extends DebouncingOnClickListener {
    final ExChangeMoneyActivity_ViewBinding binding;
    final ExChangeMoneyActivity activity;

    ExChangeMoneyClickListener(ExChangeMoneyActivity_ViewBinding binding, ExChangeMoneyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.onClick(p1);
    }
}
