/*
 * Downloads a game package into the cache dir through OkHttpUtil, shows its percent on the main
 * thread, then unpacks it on a worker thread and, unless the screen was left, opens LetoActivity
 * with the same app config. The DownloadCallback built in startDownload is handed this activity
 * and the target path; progress comes in through onProgressUpdate and the saved file through
 * onComplete. The canceled flag is set by back, error and destroy and is shared between threads;
 * it stops the final launch. onDestroy also cancels the HTTP call and drops queued main-thread
 * work.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnefen.game.base.listener.IDownloadListener;
import com.pelnefen.game.base.listener.JumpError;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.pelnefen.game.base.util.PackageFileUtil;
import com.vallavan.lib.leto.GameLauncher;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.trace.LetoTrace;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Downloads a game's package (showing the progress), unpacks it and opens the game. A failure
 * shows the error dialog: retry starts the download screen again, cancel leaves it.
 */
public class LetoDownloadActivity extends Activity implements IDownloadListener {
    static final String TAG = "LetoDownloadActivity";

    /**
     * Bound to the main looper, so work from download or unpack threads can touch views by posting
     * here.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    AppConfig appConfig;
    ProgressBar progressBar;
    TextView progressView;
    /**
     * Kept so onDestroy can cancel the request while it is still running.
     */
    Call call;
    /**
     * Volatile so a write on the main thread is seen by any thread that calls isCanceled.
     */
    volatile boolean canceled;
    /**
     * Read and set only inside the synchronized onComplete, so the first completion starts the one
     * unpack; it is never reset.
     */
    boolean unpacking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config must come as a Parcelable extra under "app_config"; without it the lines
        // below throw a NullPointerException.
        appConfig = getIntent().getParcelableExtra("app_config");
        setContentView(MResource.getIdByName(this, "R.layout.mgc_download_progress_view"));
        ((TextView) findViewById(MResource.getIdByName(this, "R.id.tv_game_name"))).setText(appConfig.getGameName());
        progressBar = (ProgressBar) findViewById(MResource.getIdByName(this, "R.id.progressBar"));
        progressView = (TextView) findViewById(MResource.getIdByName(this, "R.id.tv_progress"));
        startDownload();
    }

    void startDownload() {
        // One zip per app id, so each game's package has its own path under the cache dir's
        // leto/packages folder.
        File file = new File(getCacheDir(), "leto/packages/" + appConfig.getAppId() + ".zip");
        // Creates the packages folder on first use; if it already exists, mkdirs just returns
        // false.
        file.getParentFile().mkdirs();
        Request request = new Request.Builder().url(appConfig.getPackageUrl()).build();
        call = OkHttpUtil.downLoadFile(request, new DownloadCallback(this, file.getPath()));
    }

    boolean isCanceled() {
        return canceled;
    }

    void onProgressUpdate(int percent, long total) {
        // Views may only be touched on the main thread, so the update is posted rather than done
        // here.
        handler.post(new DownloadProgressRunnable(this, percent));
    }

    void updateProgress(int percent) {
        progressBar.setProgress(percent);
        // For example, 42 shows "42%".
        progressView.setText(percent + "%");
    }

    /** The package is saved: it is unpacked into the game's source dir, then the game opens. */
    synchronized void onComplete(final String path) {
        // Together with synchronized, this makes the check and the set one step, so a second call
        // returns at once.
        if (unpacking) {
            return;
        }
        unpacking = true;
        final Context context = getApplicationContext();
        // Extraction runs on its own thread to keep file work off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean unpacked = PackageFileUtil.extract(path, appConfig.getMiniAppSourcePath(context));
                try {
                    if (unpacked) {
                        // Marks the game unpacked; if this throws, the run counts as a failed
                        // unpack.
                        GameLauncher.setUnpacked(context, appConfig);
                    }
                } catch (IOException e) {
                    unpacked = false;
                }
                // The zip is deleted on success and on failure alike, so no package stays in the
                // cache after this point.
                new File(path).delete();
                if (!unpacked) {
                    // Reports BAD_ZIP with the zip path as the message, passing this activity as
                    // both context and listener.
                    showErrorDialog(LetoDownloadActivity.this, JumpError.BAD_ZIP, path, LetoDownloadActivity.this);
                    return;
                }
                // Back on the main thread; canceled is checked there because the player may have
                // left while the package was unpacking.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!canceled) {
                            startActivity(new Intent(LetoDownloadActivity.this, LetoActivity.class).putExtra("app_config", appConfig));
                            // Finishing removes the download screen, so back from the game does
                            // not return to it.
                            finish();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Logs, then posts the dialog to the main thread, so worker threads such as the unpack thread
     * can call this.
     */
    void showErrorDialog(Context context, JumpError error, String message, IDownloadListener listener) {
        LetoTrace.e(TAG, "download failed: " + error + " " + message);
        handler.post(new ErrorDialogRunnable(this, context, error, listener, message));
    }

    /** The download failed and the player answered the error: the screen closes. */
    @Override
    public void onError(JumpError error, String message) {
        // Set before finish, so a launch still posted by onComplete will not open the game.
        canceled = true;
        finish();
    }

    /** Retry: the download screen starts over. */
    void onErrorConfirmed() {
        startActivity(new Intent(this, LetoDownloadActivity.class).putExtra("app_config", appConfig));
    }

    @Override
    public void onBackPressed() {
        // Marks canceled so that unpack work still running does not open the game after the player
        // leaves.
        canceled = true;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Set first so later posts from the unpack thread still see it; then the call is cancelled
        // and queued progress, dialog and launch runnables are dropped.
        canceled = true;
        if (call != null) {
            call.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
