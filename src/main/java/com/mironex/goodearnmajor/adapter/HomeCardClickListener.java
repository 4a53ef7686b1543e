/*
 * Handles a tap on one home card. It keeps the adapter, the card and its bound position, and on a
 * tap passes the card and position to the adapter's listener field as read at that moment.
 */
package com.mironex.goodearnmajor.adapter;

import android.view.View;

import com.mironex.goodearnmajor.bean.HomeCardBean;

class HomeCardClickListener implements View.OnClickListener {
    final HomeCardRecAdapter adapter;
    final HomeCardBean card;
    final int position;

    HomeCardClickListener(HomeCardRecAdapter adapter, HomeCardBean card, int
            position) {
        this.adapter = adapter;
        this.card = card;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(card, position);
    }
}
