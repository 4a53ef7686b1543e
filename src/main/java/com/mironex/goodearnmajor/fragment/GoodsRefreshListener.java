package com.mironex.goodearnmajor.fragment;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d_2;

class GoodsRefreshListener implements d_2 {
  final GoodsListFragmnet fragment;

  GoodsRefreshListener(GoodsListFragmnet paramGoodsListFragmnet) {
    this.fragment = paramGoodsListFragmnet;
  }

  // Loads the next page.
  @Override
  public void a(j paramRefreshLayout) {
    // The page is incremented before the request because requestGoods reads page to pick what to
    // fetch.
    this.fragment.page += 1;
    this.fragment.requestGoods();
  }

  // Reloads from the first page.
  @Override
  public void b(j paramRefreshLayout) {
    // Pages start at 1. After loading pages 1–3, a refresh sets page back to 1.
    this.fragment.page = 1;
    this.fragment.requestGoods();
  }
}
