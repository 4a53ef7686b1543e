/*
 * OkHttp callback that streams an APK response into the activity's apkSavePath, reporting progress
 * to an IProgressListener. Every outcome clears the activity's downloading flag. Network errors,
 * read errors and unsuccessful status codes abort through the listener. A download stopped because
 * the activity was destroyed has its file deleted.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.listener.IProgressListener;
import com.pelnefen.game.base.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class DownloadResponseCallback implements Callback {
    final IntegralDownloadTaskActivity activity;
    final IProgressListener listener;

    DownloadResponseCallback(IntegralDownloadTaskActivity activity, IProgressListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, final IOException e) {
        e.printStackTrace();
        if (null != listener) {
            listener.abort();
        }
        activity.downloading = false;
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        InputStream is = null;
        byte[] buf = new byte[4096];
        int len;
        FileOutputStream fos = null;
        try {
            final File file = new File(activity.apkSavePath);
            is = response.body().byteStream();
            // A non-2xx status is thrown as an IOException, so it takes the same delete-and-abort
            // path as a read error.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            fos = new FileOutputStream(file);
            final long total = response.body().contentLength();
            long sum = 0;
            boolean cancelled = false;
            while ((len = is.read(buf)) >= 0) {
                fos.write(buf, 0, len);
                sum += len;
                // The percentage comes from the running byte count: 2048 of 8192 bytes gives 25.
                // When the length is unknown (-1) or zero, every update reports 0.
                final int progress = total > 0 ? (int) ((sum / (float) total) * 100) : 0;
                // Destruction is checked after each chunk has been written, so the last chunk
                // lands in the file before the loop stops.
                if (activity.destroyed) {
                    cancelled = true;
                    break;
                }
                if (null != listener) {
                    // The listener receives the percentage, the bytes read so far and the total,
                    // which is -1 when the server sent no length.
                    listener.onProgressUpdate(progress, sum, total);
                }
            }
            // the activity went away mid-download: drop the partial file
            if (cancelled) {
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception ex) {
                    /* ignore */
                }
                LetoTrace.d("version update cancel");
            } else if (total < 0 && null != listener) {
                // sent without a length: the whole file is in once the stream ends
                listener.onProgressUpdate(100, sum, sum);
            }
            fos.flush();
        } catch (final IOException e) {
            // a broken-off download is not kept, or the next visit would offer it for install
            new File(activity.apkSavePath).delete();
            if (null != listener) {
                listener.abort();
            }
        } finally {
            // downloading is cleared on every path, including cancellation and errors, and both
            // streams are closed.
            activity.downloading = false;
            IOUtil.closeAll(is, fos);
        }
    }
}
