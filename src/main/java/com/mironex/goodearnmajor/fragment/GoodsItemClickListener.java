/*
 * Opens the goods detail screen when a row of the goods list is tapped. It passes the fragment's
 * current category id and the tapped item as a JSON string.
 */
package com.mironex.goodearnmajor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.activity.GoodsDetailActivity;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
  final GoodsListFragmnet fragment;

  GoodsItemClickListener(GoodsListFragmnet paramGoodsListFragmnet) {
    this.fragment = paramGoodsListFragmnet;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    // paramInt is the tapped row's position and is used directly as an index into fragment.goods,
    // so that list must hold the same items in the same order as the adapter shows.
    Intent intent = new Intent(this.fragment.activity, GoodsDetailActivity.class);
    intent.putExtra("id", this.fragment.categoryId);
    // Gson turns the item into a string so it can travel as a plain String extra under the key
    // "bean".
    intent.putExtra("bean", new Gson().toJson(this.fragment.goods.get(paramInt)));
    this.fragment.startActivity(intent);
  }
}
