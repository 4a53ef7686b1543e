/*
 * Restores the ad policy from local storage before any server reply arrives. The active config is
 * tried first, then the fetched one. AdManager is then marked initialized and told to load.
 */
package com.pelnefen.game.base.ad;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnefen.game.base.ad.bean.MgcAdNewPolicy;
import com.pelnefen.game.base.db.AdControl;

/**
 * Starts the ad strategy: the policy last saved (with the shows it has used up) serves until the
 * server's arrives, then the policy is fetched.
 */
final class AdInitTask implements Runnable {
    final AdManager manager;

    AdInitTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The active slot holds the policy as last used. An empty value, whether never saved or
        // blank, falls back to the last fetched config.
        String saved = AdControl.getActiveAdConfig();
        if (TextUtils.isEmpty(saved)) {
            saved = AdControl.getAdConfig();
        }
        // When neither slot has anything, adPolicy is left as it was.
        if (!TextUtils.isEmpty(saved)) {
            manager.adPolicy = new Gson().fromJson(saved, MgcAdNewPolicy.class);
        }
        // initialized is static and is set before loadAds runs, so it is true even when nothing
        // was restored.
        AdManager.initialized = true;
        manager.loadAds();
    }
}
