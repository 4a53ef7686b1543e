/*
 * Handles a tap on one goods row. It holds the adapter, the bound bean and its position, passes
 * the bean and position to the adapter's listener on a tap, and does nothing while that listener
 * is null.
 */
package com.mironex.goodearnmajor.adapter;

import android.view.View;

import com.mironex.goodearnmajor.bean.GoodsBean;

class GoodsClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    final GoodsBean.GoodsBean2.GoodsBean3 item;
    final int position;

    GoodsClickListener(GoodsAdapter adapter, GoodsBean.GoodsBean2.GoodsBean3 item, int
            position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null){
            adapter.listener.onItemClick(item, position);
        }
    }
}
