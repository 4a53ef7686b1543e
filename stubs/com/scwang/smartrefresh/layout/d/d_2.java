package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.j;

/**
 * Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener (not served by any registry), under
 * the shrunk names the app calls: a(j) is onLoadMore, b(j) is onRefresh.
 */
public interface d_2 {
    void a(j refreshLayout);

    void b(j refreshLayout);
}
