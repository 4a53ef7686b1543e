/*
 * Glide load callback that puts the loaded cover drawable behind the video by setting it as the
 * VideoView background.
 */
package com.vallavan.lib.leto.api.ad;

import android.graphics.drawable.Drawable;

import com.pelnefen.game.base.listener.IGlideLoadListener;

/**
 * 封面图片背景设置监听
 */
final class CoverBackgroundLoader implements IGlideLoadListener {

    final VideoAdView ad;

    CoverBackgroundLoader(VideoAdView ad) {
        this.ad = ad;
    }

    @Override
    public final void onResourceReady(Drawable resource) {
        ad.videoView.setBackground(resource);
    }
}
