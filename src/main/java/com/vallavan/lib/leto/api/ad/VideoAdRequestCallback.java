package com.vallavan.lib.leto.api.ad;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Drives the optional PlaybackControl from an OkHttp result. A null control turns both outcomes
 * into no-ops.
 */
final class VideoAdRequestCallback implements Callback {
    final PlaybackControl callback;

    VideoAdRequestCallback(PlaybackControl playbackControl) {
        this.callback = playbackControl;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        PlaybackControl playbackControl = this.callback;
        if (playbackControl != null) {
            playbackControl.onDotFail();
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        response.close();
        PlaybackControl playbackControl = this.callback;
        if (playbackControl != null) {
            playbackControl.onDotSuccess();
        }
    }
}
