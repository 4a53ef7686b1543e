/*
 * Fills the shared exit dialog with the exit-game message and the download-and-exit and exit
 * labels. Its first and second buttons are forwarded to onDownloadAndExit and onExit of the
 * listener passed in.
 */
package com.vallavan.lib.leto.widget;

import android.content.Context;

/**
 * Asked when the player leaves a game that also comes as an app: download the app and exit, or
 * just exit.
 */
public class ExitDialog extends ExitButtonsDialog {

    public interface ExitListener {
        void onDownloadAndExit();

        void onExit();
    }

    private final ExitListener listener;

    public ExitDialog(Context context, ExitListener listener) {
        super(context, text(context, "leto_exit_game_message"), text(context, "leto_download_and_exit"), text(context, "leto_exit"));
        // The listener is assigned only after super returns, but the callbacks run only on a tap,
        // and by then it is set.
        this.listener = listener;
    }

    @Override
    void onFirst() {
        listener.onDownloadAndExit();
    }

    @Override
    void onSecond() {
        listener.onExit();
    }
}
