package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (not served by any registry): the
 * layout handed to a refresh or load-more listener.
 */
public interface RefreshLayout {
}
