/*
 * MediaPlayer error handler for the video ad. It shows a short toast for a server-died error, or
 * for an unknown error whose extra code is an I/O error or a timeout. It then reports failure to
 * the playback listener, if one is set, for every error.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;
import android.media.MediaPlayer;

import com.vallavan.lib.leto.api.rewardedvideo.dialog.VideoAdEvents.AdPlaybackListener;
import com.pelnefen.game.base.util.ToastUtil;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoAdView slot;
    final Context context;
    final AdPlaybackListener callback;

    VideoErrorListener(VideoAdView video, Context ctx, AdPlaybackListener listener) {
        this.slot = video;
        this.context = ctx;
        this.callback = listener;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            ToastUtil.s(context, "网络服务错误");
        } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                ToastUtil.s(context, "网络文件错误");
            } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                ToastUtil.s(context, "网络超时");
            }
        }

        if(callback != null){
            callback.onAdFail("广告播放错误");
        }

        // Returning false tells MediaPlayer the error was not handled, so MediaPlayer also calls
        // its OnCompletionListener.
        return false;
    }
}
