package com.mironex.goodearnmajor.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

class CardDetailExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final CardDetailActivity activity;
    final LinearLayout layout;

    CardDetailExpressAdListener(CardDetailActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdClicked(View p1, int p2) {
        // Any ad click clears the shared CommonUtils.active flag.
        CommonUtils.active = false;
    }

    @Override
    public void onAdShow(View p1, int p2) {

    }

    @Override
    public void onRenderFail(View p1, String p2, int p3) {

    }

    @Override
    public void onRenderSuccess(View p1, float p2, float p3) {
        // Clear first so that a repeat render replaces the banner instead of stacking a second
        // one.
        layout.removeAllViews();

        LinearLayout.LayoutParams expressBannerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(p1, expressBannerParam);
    }
}
