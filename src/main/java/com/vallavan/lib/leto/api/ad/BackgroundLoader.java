/*
 * Glide load callback that sets the loaded drawable as the background of the ad's VideoView.
 */
package com.vallavan.lib.leto.api.ad;

import android.graphics.drawable.Drawable;

import com.pelnefen.game.base.listener.IGlideLoadListener;

/**
 * 封面图片背景设置监听
 */
final class BackgroundLoader implements IGlideLoadListener {

    final VideoAdView ad;

    BackgroundLoader(VideoAdView ad) {
        this.ad = ad;
    }

    @Override
    public final void onResourceReady(Drawable resource) {
        ad.videoView.setBackground(resource);
    }
}
