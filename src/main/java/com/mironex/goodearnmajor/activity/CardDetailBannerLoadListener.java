/*
 * Receives the result of a BannerAdLoader request for CardDetailActivity. On success it stores the
 * express ad on the activity, attaches its interaction and dislike callbacks for the given layout,
 * and renders it. On error it only logs the code and message.
 */
package com.mironex.goodearnmajor.activity;

import android.util.Log;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mironex.goodearnmajor.utils.BannerAdLoader;

class CardDetailBannerLoadListener implements BannerAdLoader.LoadCallback {
    final CardDetailActivity activity;
    final LinearLayout layout;

    CardDetailBannerLoadListener(CardDetailActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded(TTNativeExpressAd ad) {
        activity.expressAd = ad;
        activity.setInteractionListener(ad, layout);
        activity.setDislikeCallback(ad);
        // render() is called only after the callbacks are attached, so the render result has
        // listeners to reach.
        ad.render();
    }

    @Override
    public void onError(int i, String s) {
        Log.e("===ttadBanner", "onError: i" + i + ", s=" + s);
    }
}
