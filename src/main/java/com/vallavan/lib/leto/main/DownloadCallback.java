/*
 * Writes an HTTP download to a local file and reports its progress, completion or errors back to
 * LetoDownloadActivity. Failures and non-200 replies become JumpError values shown through
 * showErrorDialog. Errors are not shown once the activity reports it was canceled. The body is
 * copied in 4096-byte chunks, with a percentage computed after each chunk.
 */
package com.vallavan.lib.leto.main;

import com.pelnefen.game.base.listener.JumpError;
import com.pelnefen.game.base.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class DownloadCallback implements Callback {
    final LetoDownloadActivity activity;
    final String url;

    DownloadCallback(final LetoDownloadActivity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onFailure(final Call call, final IOException ex) {
        // A canceled download ends silently. Otherwise timeouts map to TIMEOUT, unknown hosts to
        // NOT_CONNECT and all other failures to COMMON.
        if (!this.activity.isCanceled()) {
            JumpError error = JumpError.COMMON;
            if (ex instanceof SocketTimeoutException) {
                error = JumpError.TIMEOUT;
            } else if (ex instanceof UnknownHostException) {
                error = JumpError.NOT_CONNECT;
            }
            this.activity.showErrorDialog(this.activity, error, ex.getLocalizedMessage(), this.activity);
        }
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        // Any status other than 200 counts as a missing game (NOT_EXIST), and the response is
        // closed here because the body is never read.
        if (response.code() != 200) {
            this.activity.showErrorDialog(this.activity, JumpError.NOT_EXIST, response.message(), this.activity);
            response.close();
            return;
        }
        long downloaded = 0L;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The url field is used as the destination file path, and the same value is later
            // passed to onComplete.
            final File file = new File(this.url);
            inputStream = response.body().byteStream();
            fileOutputStream = new FileOutputStream(file);
            // The content length is negative when the server sends no length, and progress then
            // stays at 0 inside the loop.
            final long contentLength = response.body().contentLength();
            this.activity.onProgressUpdate(0, contentLength);
            final byte[] array = new byte[4096];
            while (true) {
                final int read = inputStream.read(array);
                if (read < 0) {
                    break;
                }
                fileOutputStream.write(array, 0, read);
                downloaded += read;
                // Example: with a length of 8192, the first 4096-byte read gives 50, and the
                // second gives 100, which reports completion. The result is capped at 100 before
                // the int cast.
                final int min = contentLength < 0 ? 0 : (int) Math.min(100.0f, (float) downloaded / contentLength * 100.0f);
                if (min >= 100) {
                    this.activity.onProgressUpdate(min, contentLength);
                    this.activity.onComplete(this.url);
                } else {
                    this.activity.onProgressUpdate(min, contentLength);
                }
            }
            // sent without a length: the whole package is in once the stream ends
            if (contentLength < 0) {
                this.activity.onProgressUpdate(100, contentLength);
                this.activity.onComplete(this.url);
            }
            fileOutputStream.flush();
        } catch (Exception ex) {
            if (!this.activity.isCanceled()) {
                this.activity.showErrorDialog(this.activity, ex instanceof SocketTimeoutException ? JumpError.TIMEOUT : JumpError.COMMON, ex.getLocalizedMessage(), this.activity);
            }
        } finally {
            // Both streams are closed on every path, including errors.
            IOUtil.closeAll(inputStream, fileOutputStream);
        }
    }
}
