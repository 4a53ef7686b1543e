/*
 * Glide callback that sets the loaded cover drawable as the VideoView background; it does nothing
 * if videoView is null when the asynchronous load completes.
 */
package com.vallavan.lib.leto.api.ad;

import android.graphics.drawable.Drawable;

import com.pelnefen.game.base.listener.IGlideLoadListener;

/**
 * 封面图片背景设置监听
 */
final class VideoBackgroundLoader implements IGlideLoadListener {

    final VideoAdView ad;

    VideoBackgroundLoader(VideoAdView ad) {
        this.ad = ad;
    }

    @Override
    public final void onResourceReady(Drawable resource) {
        if (ad.videoView != null) {
            ad.videoView.setBackground(resource);
        }
    }
}
