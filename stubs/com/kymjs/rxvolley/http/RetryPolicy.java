package com.kymjs.rxvolley.http;

/**
 * Stand-in for RxVolley's retry policy (see com.kymjs.rxvolley.RxVolley).
 */
public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    float getBackoffMultiplier();
}
