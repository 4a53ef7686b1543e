/*
 * Forwards a swipe-to-refresh gesture to the page as an onPullDownRefresh event, with an empty
 * JSON object as its data.
 */
package com.vallavan.lib.leto.page;

import android.support.v4.widget.SwipeRefreshLayout;

import com.vallavan.lib.leto.trace.LetoTrace;

final class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final Page page;

    PullRefreshListener(Page page) {
        this.page = page;
    }

    @Override
    public final void onRefresh() {
        LetoTrace.d("Page", "start onPullDownRefresh");
        this.page.dispatchEvent("onPullDownRefresh", "{}");
    }
}
