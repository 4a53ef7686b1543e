/*
 * Base for banner ads. It keeps the context, the container to draw into and the listener to report
 * to. Loading, showing, hiding and destroying are left to the platform subclass.
 */
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.vallavan.lib.leto.api.ad.OwnAdProvider;

/**
 * A banner ad in a container. A platform's banner class extends it with the constructor
 * AdManager.createBannerAd calls: (Context, container, id, position id, int, listener).
 */
public abstract class BaseAd {
    protected final Context mContext;
    protected final ViewGroup mContainer;
    protected final IAdListener mListener;
    /**
     * Only subclasses set this, and isFailed reports it; it stays false until they do.
     */
    protected boolean mFailed;
    /** Sends the SDK's reports of the ad. */
    public OwnAdProvider mAdViewProvder;

    /**
     * appId, posId and param are not stored here; a subclass must keep whatever it needs from
     * them.
     */
    public BaseAd(Context context, ViewGroup container, String appId, String posId, int param, IAdListener listener) {
        mContext = context;
        mContainer = container;
        mListener = listener;
    }

    public abstract void load();

    public abstract void show();

    public abstract void hide();

    public abstract void destroy();

    public boolean isFailed() {
        return mFailed;
    }
}
