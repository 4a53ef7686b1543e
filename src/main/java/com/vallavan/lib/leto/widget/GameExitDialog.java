/*
 * Fills the shared exit dialog with the exit-game message and the favourite-and-exit and exit
 * labels. Its two buttons call the listener's onFavoriteAndExit and onExit.
 */
package com.vallavan.lib.leto.widget;

import android.content.Context;

/**
 * Asked when the player leaves a game: add it to the favourites and exit, or just exit.
 */
public class GameExitDialog extends ExitButtonsDialog {

    public interface ExitListener {
        void onFavoriteAndExit();

        void onExit();
    }

    private final ExitListener listener;

    public GameExitDialog(Context context, ExitListener listener) {
        super(context, text(context, "leto_exit_game_message"), text(context, "leto_favorite_and_exit"), text(context, "leto_exit"));
        this.listener = listener;
    }

    @Override
    void onFirst() {
        listener.onFavoriteAndExit();
    }

    @Override
    void onSecond() {
        listener.onExit();
    }
}
