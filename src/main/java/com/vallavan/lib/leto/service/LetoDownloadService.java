/*
 * Runs APK downloads as a started service: startDownload sends the url in an intent,
 * onStartCommand starts one OkHttp download per url, and a shared counter keeps the service alive
 * until every download in flight has ended. The target path comes from the md5 of the url, so a
 * given url always maps to the same file. Bytes go to a ".part" file that is renamed to the target
 * only after the whole body is written.
 */
package com.vallavan.lib.leto.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.pelnefen.game.base.config.FileConfig;
import com.pelnefen.game.base.util.IOUtil;
import com.pelnefen.game.base.util.MD5;
import com.pelnefen.game.base.util.OkHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a game's APK in the background to FileConfig.getDefaultSaveFilePath(md5(url)), where
 * the exit dialogs look for it to install. The file appears only once it is complete.
 */
public class LetoDownloadService extends Service {
    private static final String EXTRA_URL = "url";

    /**
     * Counts downloads in flight; atomic because OkHttp callbacks run on its own threads while
     * starts arrive on the main thread.
     */
    private final AtomicInteger running = new AtomicInteger();

    public static void startDownload(Context context, String url) {
        Intent intent = new Intent(context, LetoDownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        // A missing intent or url starts nothing and is never counted, so finished is not called
        // for it.
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Counted before the request is made, so the single finished call from whichever callback
        // runs balances it.
        running.incrementAndGet();
        final File file = new File(FileConfig.getDefaultSaveFilePath(this, MD5.md5(url)));
        OkHttpUtil.downLoadFile(new Request.Builder().url(url).build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finished();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Writing to a side file means the target path never holds a half-written APK.
                File part = new File(file.getPath() + ".part");
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    // A non-success status writes nothing and still ends in finished.
                    if (response.isSuccessful()) {
                        in = response.body().byteStream();
                        out = new FileOutputStream(part);
                        byte[] buffer = new byte[8192];
                        // read returns -1 at the end of the stream, which ends the loop.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        out.flush();
                        part.renameTo(file);
                    }
                } catch (IOException e) {
                    // A failed read or write removes the partial file, so none is left behind.
                    part.delete();
                } finally {
                    IOUtil.closeAll(in, out);
                    finished();
                }
            }
        });
        // Not sticky: a service the system kills is not restarted, and its lost downloads are not
        // retried.
        return START_NOT_STICKY;
    }

    private void finished() {
        // Stops only when the last download ends; e.g. with two running, the first to finish
        // leaves 1 and the service keeps going.
        if (running.decrementAndGet() == 0) {
            stopSelf();
        }
    }
}
