/*
 * Builds the banner layout in code: a vertical LinearLayout holding a centred RelativeLayout.
 * Inside it are the ad ImageView (id 99980) and a close ImageView (id 99981) aligned to its
 * top-right corner. Both images share the one click listener, which can tell them apart by view
 * id. OwnAdProvider.loadAdImage later finds the ad image by the same id 99980.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.util.DensityUtil;

public final class BannerViewFactory {
    public static View createBannerView(Context context, int height, int width, View.OnClickListener onClickListener) {
        LetoTrace.d("AdView", "initBannerHtmlView");
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.BOTTOM);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        linearLayout.setFocusable(true);
        linearLayout.setFocusableInTouchMode(true);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        ImageView imgAd = new ImageView(context);
        imgAd.setId(99980);
        imgAd.setOnClickListener(onClickListener);
        imgAd.setBackgroundColor(Color.TRANSPARENT);
        imgAd.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A requested size at or above the screen size becomes MATCH_PARENT. For example, on a
        // 1080-pixel-wide screen a width of 1200 becomes MATCH_PARENT, while 640 is kept as is.
        int adWidth = DeviceInfo.getWidth(context) <= width ? LayoutParams.MATCH_PARENT : width;
        int adHeight = DeviceInfo.getHeight(context) <= height ? LayoutParams.MATCH_PARENT : height;
        RelativeLayout.LayoutParams imgLp = new RelativeLayout.LayoutParams(adWidth, adHeight);
        relativeLayout.addView(imgAd, imgLp);

        ImageView imgClose = new ImageView(context);
        imgClose.setId(99981);
        imgClose.setOnClickListener(onClickListener);
        // The close icon is looked up by name at run time. If no drawable named
        // leto_scancode_cancel exists, getIdentifier returns 0.
        int img_id = context.getResources().getIdentifier("leto_scancode_cancel", "drawable", context.getPackageName());
        imgClose.setImageResource(img_id);
        RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeLp.addRule(RelativeLayout.ALIGN_TOP, imgAd.getId());
        closeLp.addRule(RelativeLayout.ALIGN_RIGHT, imgAd.getId());
        // 5 dp margins inset the close button inside the ad image's top-right corner.
        closeLp.topMargin = DensityUtil.dip2px(context, 5f);
        closeLp.rightMargin = DensityUtil.dip2px(context, 5f);
        relativeLayout.addView(imgClose, closeLp);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.addView(relativeLayout, lp);
        return linearLayout;
    }
}
