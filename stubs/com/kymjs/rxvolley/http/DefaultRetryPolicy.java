package com.kymjs.rxvolley.http;

/**
 * Stand-in for RxVolley's DefaultRetryPolicy (see com.kymjs.rxvolley.RxVolley): the timeout of one
 * try, how many more tries a timed-out request gets, and how much each try's timeout grows.
 */
public class DefaultRetryPolicy implements RetryPolicy {
    public static final int DEFAULT_TIMEOUT_MS = 5000;
    public static final int DEFAULT_MAX_RETRIES = 1;
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    private final int timeoutMs;
    private final int maxRetries;
    private final float backoffMultiplier;

    public DefaultRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.timeoutMs = initialTimeoutMs;
        this.maxRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentTimeout() {
        return timeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        // Gives the configured maximum. Volley's DefaultRetryPolicy gives the number of retries
        // made so far, starting at zero.
        return maxRetries;
    }

    @Override
    public float getBackoffMultiplier() {
        return backoffMultiplier;
    }
}
