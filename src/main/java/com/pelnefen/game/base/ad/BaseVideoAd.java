/*
 * Base for video ads. It is built like BaseAd but has no hide and takes an IVideoAdListener, so
 * playback events reach the caller.
 */
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A video ad. A platform's video class extends it with the constructor AdManager.createVideoAd
 * calls: (Context, container, id, position id, int, listener).
 */
public abstract class BaseVideoAd {
    protected final Context mContext;
    protected final ViewGroup mContainer;
    protected final IVideoAdListener mListener;
    /**
     * Stays false until a subclass sets it; isFailed only reads it.
     */
    protected boolean mFailed;

    /**
     * appId, posId and param reach only the subclass constructor, and this base keeps none of
     * them.
     */
    public BaseVideoAd(Context context, ViewGroup container, String appId, String posId, int param, IVideoAdListener listener) {
        mContext = context;
        mContainer = container;
        mListener = listener;
    }

    public abstract void load();

    public abstract void show();

    public abstract void destroy();

    public boolean isFailed() {
        return mFailed;
    }
}
