/*
 * RequestTaskManager calls it on its handler's thread, once for each answer.
 */
package com.vallavan.lib.leto.interfaces;

/**
 * Receives the answer of one bridge call: the JSON text made by AbsModule.packageResultData.
 */
public interface IApiCallback {
    void onResult(String result);
}
