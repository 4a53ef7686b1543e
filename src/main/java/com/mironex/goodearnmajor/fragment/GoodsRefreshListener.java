/*
 * Drives paging for the goods list. Pull-to-refresh resets fragment.page to 1 and load-more raises
 * it by one, and both then call requestGoods, so the page must be set before that call.
 */
package com.mironex.goodearnmajor.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class GoodsRefreshListener implements OnRefreshLoadMoreListener {
  final GoodsListFragmnet fragment;

  GoodsRefreshListener(GoodsListFragmnet paramGoodsListFragmnet) {
    this.fragment = paramGoodsListFragmnet;
  }

  // Loads the next page.
  @Override
  public void onLoadMore(RefreshLayout paramRefreshLayout) {
    // Example: after one refresh and two load-mores, page goes 1, 2, 3.
    this.fragment.page += 1;
    this.fragment.requestGoods();
  }

  // Reloads from the first page.
  @Override
  public void onRefresh(RefreshLayout paramRefreshLayout) {
    this.fragment.page = 1;
    this.fragment.requestGoods();
  }
}
