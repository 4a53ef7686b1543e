/*
 * Follows an express ad placed in a CardDetailActivity layout. A click on the ad sets the static
 * CommonUtils.active flag to false. A successful render puts the ad's view in the layout at full
 * width and its own height. Show and render-failure events do nothing, so after a failed render
 * the layout keeps whatever it already held.
 */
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
    public void onAdClicked(View view, int type) {
        CommonUtils.active = false;
    }

    @Override
    public void onAdShow(View view, int type) {

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {

    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Clearing first means a repeated render replaces the earlier ad view instead of stacking
        // a second one below it.
        layout.removeAllViews();

        LinearLayout.LayoutParams expressBannerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(view, expressBannerParam);
    }
}
