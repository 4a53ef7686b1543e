/*
 * Fills the shared exit dialog with the exit-game message and the favourite-and-exit and
 * exit-direct labels. Its first button calls the listener's onConfirmExit and its second calls
 * onDirectExit.
 */
package com.vallavan.lib.leto.widget;

import android.content.Context;

/**
 * Asked when the player leaves the game box page: keep the game (favourite) and exit, or exit
 * directly.
 */
public class ExitGameDialog extends ExitButtonsDialog {

    public interface ExitListener {
        void onConfirmExit();

        void onDirectExit();
    }

    private final ExitListener listener;

    public ExitGameDialog(Context context, ExitListener listener) {
        super(context, text(context, "leto_exit_game_message"), text(context, "leto_favorite_and_exit"), text(context, "leto_exit_direct"));
        this.listener = listener;
    }

    @Override
    void onFirst() {
        listener.onConfirmExit();
    }

    @Override
    void onSecond() {
        listener.onDirectExit();
    }
}
