/*
 * A BaseAd whose view is built on the first show and kept for later shows. hide only sets the view
 * to GONE, while destroy removes it from the container and drops it, so the next show builds it
 * again.
 */
package com.vallavan.lib.leto.api.ad.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelnefen.game.base.ad.BaseAd;
import com.pelnefen.game.base.ad.IAdListener;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.util.DensityUtil;
import com.vallavan.lib.leto.api.ad.BannerViewFactory;

/**
 * The SDK's own banner: the ad's picture (its first adPictureUrls) with a close mark, shown in the
 * game's ad container. Its provider loads the picture, reports the show and handles a tap; the
 * close mark hides the banner and tells the listener it was dismissed.
 */
public class HtmlBannerAdView extends BaseAd implements View.OnClickListener {
    private final MgcAdBean adBean;
    private View bannerView;

    public HtmlBannerAdView(Context context, ViewGroup container, String appId, String posId, int orientation, IAdListener listener, MgcAdBean adBean) {
        super(context, container, appId, posId, orientation, listener);
        this.adBean = adBean;
    }

    /**
     * Does nothing; the picture is loaded on the first show instead.
     */
    @Override
    public void load() {
    }

    @Override
    public void show() {
        if (mContainer == null) {
            return;
        }
        // Built only once; the bean's dp sizes are turned into pixels and passed height first,
        // then width.
        if (bannerView == null) {
            bannerView = BannerViewFactory.createBannerView(mContext, DensityUtil.dip2px(mContext, adBean.height),
                    DensityUtil.dip2px(mContext, adBean.width), this);
            mContainer.addView(bannerView);
            // The bean is set on the provider before the image is loaded into bannerView.
            mAdViewProvder.setAdBean(adBean);
            mAdViewProvder.loadAdImage(mContext, bannerView, mListener);
        }
        // Runs on every show, so it also undoes an earlier hide.
        bannerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy() {
        if (bannerView != null && mContainer != null) {
            mContainer.removeView(bannerView);
        }
        // Cleared even when there was no container, so a later show rebuilds the view.
        bannerView = null;
    }

    @Override
    public void onClick(View view) {
        // Only the view with id 99981 hides the banner and reports a dismissal; other clicks that
        // reach this listener do nothing.
        if (view.getId() == 99981) {
            hide();
            if (mListener != null) {
                mListener.onDismissed();
            }
        }
    }
}
