/*
 * The event and callbackId are fixed at construction, so the caller can match an answer to its
 * request; subclasses receive the result string in onResult.
 */
package com.vallavan.lib.leto.api;

/**
 * Receives the answer of an API call made through ILetoContainer.invoke.
 */
public abstract class ResultCallback {
    private final String event;
    private final String callbackId;

    public ResultCallback(String event, String callbackId) {
        this.event = event;
        this.callbackId = callbackId;
    }

    public String getEvent() {
        return event;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public abstract void onResult(String result);
}
