/*
 * Reports progress as a value plus current of total, and can be told to abort.
 */
package com.pelnefen.game.base.listener;

public interface IProgressListener {
    void abort();

    void onProgressUpdate(long progress, long current, long total);
}
