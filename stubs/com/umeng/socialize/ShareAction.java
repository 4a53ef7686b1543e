package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Plain stand-in for the umeng share SDK's share (a share service: not rebuilt). There is no
 * WeChat here: share() reports to the listener, on the main thread, as the real SDK does after a
 * share went through (onStart, then onResult).
 */
public class ShareAction {
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;

    /**
     * The activity is ignored here, while the SDK shares from it.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onResult(platform);
            }
        });
    }
}
