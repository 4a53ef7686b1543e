/*
 * Delayed task that begins the pending-drag animation, but only if the switch is not already
 * animating.
 */
package com.vallavan.lib.minigame.view;

class SwitchButtonDelayRunnable implements Runnable {
    final SwitchButton switchButton;

    SwitchButtonDelayRunnable(SwitchButton switchButtonArg) {
        switchButton = switchButtonArg;
    }

    @Override
    public void run() {
        if (!switchButton.isAnimating()) {
            switchButton.startPendingDrag();
        }
    }
}
