/*
 * Relays download progress to its owning UpdateModule, sending "onAppUpdateReady" with an empty
 * JSON object once progress equals exactly 100; abort does nothing.
 */
package com.vallavan.lib.leto.api.update;

import com.pelnefen.game.base.listener.IProgressListener;

final class UpdateProgressListener implements IProgressListener {

    final UpdateModule owner;

    UpdateProgressListener(UpdateModule module) {
        owner = module;
    }

    @Override
    public final void onProgressUpdate(long progress, long total, long extra) {
        if (progress == 100) {
            owner.notifyServiceSubscribeHandler("onAppUpdateReady", "{}");
        }
    }

    @Override
    public final void abort() {
    }
}
