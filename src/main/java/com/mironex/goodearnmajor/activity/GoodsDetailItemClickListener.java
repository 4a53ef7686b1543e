/*
 * Opens a tapped goods list item as a new GoodsDetailActivity. It passes the row id and the item
 * from goodsList serialized to JSON with Gson, then finishes the current detail page.
 */
package com.mironex.goodearnmajor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

class GoodsDetailItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailItemClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, GoodsDetailActivity.class);
        // id is the adapter row id, and position must be a valid index into
        // goodsList.
        intent.putExtra("id", id);
        intent.putExtra("bean", new Gson().toJson(activity.goodsList.get(position)));
        activity.startActivity(intent);
        // Finishing here keeps detail pages from piling up, so Back skips the previous item's
        // page.
        activity.finish();
    }
}
