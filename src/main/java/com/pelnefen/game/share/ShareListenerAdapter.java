/*
 * Forwards Umeng share callbacks to an ILetoShareListener, translating them into the
 * SHARE_PLATFORM chosen when the adapter was built.
 */
package com.pelnefen.game.share;

import com.vallavan.lib.leto.listener.ILetoShareListener;
import com.pelnefen.game.base.bean.SHARE_PLATFORM;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareListenerAdapter implements UMShareListener {

    /**
     * This may be null; every callback then does nothing.
     */
    final ILetoShareListener listener;
    final SHARE_PLATFORM platform;

    ShareListenerAdapter(ILetoShareListener listener, SHARE_PLATFORM platform) {
        this.listener = listener;
        this.platform = platform;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        if (listener != null)
            listener.onStart(this.platform);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (listener != null)
            listener.onResult(this.platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (listener != null)
            listener.onError(this.platform, t);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (listener != null)
            listener.onCancel(this.platform);
    }
}
