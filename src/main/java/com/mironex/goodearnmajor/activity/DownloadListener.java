/*
 * Implements every TTAppDownloadListener callback as at most one debug-log line under the
 * TTADActivity tag. Download state changes are visible in logcat but change nothing in the app.
 */
package com.mironex.goodearnmajor.activity;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download progress of an app that the reward video advertises. TTADActivity only logs it.
 */
class DownloadListener implements TTAppDownloadListener {
    final RewardVideoLoadListener loadListener;

    DownloadListener(RewardVideoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * The idle state is ignored, so nothing is logged before a download starts.
     */
    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Logs progress as bytes so far over total. For example, 512000 of 2048000 bytes prints
        // "512000/2048000".
        Log.d("---TTADActivity---", "onDownloadActive: " + appName + " " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d("---TTADActivity---", "onDownloadPaused: " + appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d("---TTADActivity---", "onDownloadFailed: " + appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Unlike the other callbacks, this one logs the file name rather than the app name.
        Log.d("---TTADActivity---", "onDownloadFinished: " + fileName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Log.d("---TTADActivity---", "onInstalled: " + appName);
    }
}
