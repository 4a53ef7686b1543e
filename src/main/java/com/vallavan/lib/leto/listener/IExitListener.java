/*
 * LetoActivity's confirm dialog dismisses itself, then calls onConfirm for OK or onCancel for
 * cancel.
 */
package com.vallavan.lib.leto.listener;

/**
 * Hears the answer to "exit the game?".
 */
public interface IExitListener {
    void onCancel();

    void onConfirm();
}
