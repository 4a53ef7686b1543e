/*
 * Takes the result of the ad policy request. On success the policy is turned into JSON with Gson,
 * written to both stored slots and handed to the manager. On failure it only logs.
 */
package com.pelnefen.game.base.ad;

import com.google.gson.Gson;
import com.pelnefen.game.base.ad.bean.MgcAdNewPolicy;
import com.pelnefen.game.base.ad.net.AdPolicyRequests;
import com.pelnefen.game.base.db.AdControl;
import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * Takes the server's ad policy: it becomes the manager's policy and is saved, as fetched and as
 * the one in use. A failure leaves loaded false, so the next ensureLoaded asks again.
 */
final class AdLoadCallback implements AdPolicyRequests.AdPolicyCallback {
    final AdManager manager;

    AdLoadCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(MgcAdNewPolicy policy) {
        // Both slots get the same JSON, so on the next start AdInitTask finds this policy in the
        // active slot first.
        String json = new Gson().toJson(policy);
        AdControl.saveAdConfig(json);
        AdControl.saveActiveAdConfig(json);
        manager.adPolicy = policy;
        manager.loaded = true;
    }

    @Override
    public void onFail() {
        // The manager is left untouched here, so adPolicy keeps whatever policy was restored at
        // start-up, if any.
        LetoTrace.w("AdManager", "ad policy not loaded");
    }
}
