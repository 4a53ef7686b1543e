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
    public void onItemClick(AdapterView<?> p1, View p2, int p3, long p4) {
        Intent intent = new Intent(activity.context, GoodsDetailActivity.class);
        // p4 is the adapter row id, and p3 is the position, which must be a valid index into
        // goodsList.
        intent.putExtra("id", p4);
        intent.putExtra("bean", new Gson().toJson(activity.goodsList.get(p3)));
        activity.startActivity(intent);
        // Finishing the current screen stops detail screens from piling up on the back stack.
        activity.finish();
    }
}
