package com.scwang.smartrefresh.layout.a;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (not served by any registry), under
 * the shrunk name the app calls: the layout handed to a refresh or load-more listener.
 */
public interface j {
}
