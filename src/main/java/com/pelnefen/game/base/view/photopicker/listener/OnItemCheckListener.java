/*
 * Callback that reports the item at a position being checked or unchecked.
 */
package com.pelnefen.game.base.view.photopicker.listener;

public interface OnItemCheckListener {

    void onItemChecked(int position, boolean isChecked);
}
