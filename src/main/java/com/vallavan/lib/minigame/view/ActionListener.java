/*
 * Callback with no arguments, called when some action is triggered.
 */
package com.vallavan.lib.minigame.view;

public interface ActionListener {
    void onTriggered();
}
