/*
 * Forwards each click to AddAddressActivity.onClilck, passing the tapped view unchanged.
 * ButterKnife's DebouncingOnClickListener drops a quick repeated tap before it reaches the
 * activity.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAddressClickListener extends DebouncingOnClickListener {
    final AddAddressActivity_ViewBinding binding;
    final AddAddressActivity activity;

    AddAddressClickListener(AddAddressActivity_ViewBinding binding, AddAddressActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.onClilck(p1);
    }
}
