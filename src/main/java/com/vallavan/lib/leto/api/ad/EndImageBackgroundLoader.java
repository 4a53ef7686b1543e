/*
 * Image-load listener that sets the loaded end image as the ad's video view background once the
 * image is ready.
 */
package com.vallavan.lib.leto.api.ad;

import android.graphics.drawable.Drawable;

import com.pelnefen.game.base.listener.IGlideLoadListener;

final class EndImageBackgroundLoader implements IGlideLoadListener {
    final VideoCompletionListener holder;

    EndImageBackgroundLoader(VideoCompletionListener inner) {
        this.holder = inner;
    }

    @Override
    public final void onResourceReady(Drawable image) {
        holder.prepared.ad.videoView.setBackground(image);
    }
}
