/*
 * Glide callback for a self-served ad image: when the picture is ready it goes into the ad's
 * ImageView, the owning OwnAdProvider sends its exposure report once, and the optional listener is
 * told the ad loaded.
 */
package com.vallavan.lib.leto.api.ad;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.pelnefen.game.base.ad.IAdListener;
import com.pelnefen.game.base.listener.IGlideLoadListener;

final class AdImageLoadListener implements IGlideLoadListener {
    final OwnAdProvider owner;
    final ImageView imageView;
    final IAdListener listener;

    AdImageLoadListener(OwnAdProvider adprovider, ImageView imgAd, IAdListener callback) {
        this.owner = adprovider;
        this.imageView = imgAd;
        this.listener = callback;
    }

    @Override
    public final void onResourceReady(Drawable resource) {
        imageView.setImageDrawable(resource);
        owner.reportExpose();
        if (listener != null) {
            listener.onAdLoaded(1);
        }
    }
}
