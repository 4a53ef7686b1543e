/*
 * Handles the ad SDK's dislike prompt for a CardDetailActivity ad. Picking a reason empties the
 * activity's ad container and destroys the held ad, while cancelling changes nothing.
 */
package com.mironex.goodearnmajor.activity;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class CardDetailDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    final CardDetailActivity activity;
    final TTNativeExpressAd ad;

    CardDetailDislikeListener(CardDetailActivity activity, TTNativeExpressAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onSelected(int p1, String p2) {
        // With no ad held, a selection leaves the container and its views untouched.
        if (ad != null) {
            activity.adContainer.removeAllViews();
            ad.destroy();
        }
    }

    @Override
    public void onCancel() {

    }
}
