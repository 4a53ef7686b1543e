/*
 * Resets the download UI of an IntegralDownloadTaskActivity after a download aborts. The progress
 * bar is zeroed and hidden and the button gets a retry label. The download click listener is
 * attached again so the user can restart the download.
 */
package com.vallavan.lib.leto.main;

import android.view.View;

import com.vallavan.lib.leto.trace.LetoTrace;

final class DownloadAbortTask implements Runnable {
    final DownloadProgressListener owner;

    DownloadAbortTask(DownloadProgressListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LetoTrace.d(IntegralDownloadTaskActivity.TAG, "download abort....");
        try {
            owner.activity.progressBar.setProgress(0);
            owner.activity.progressBar.setVisibility(View.GONE);
            owner.activity.downloadButton.setText("重新下载");
            owner.activity.downloadLayout.setOnClickListener(owner.activity.downloadClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
