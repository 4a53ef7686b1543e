/*
 * Builds and shows a full-screen end card for a finished video ad from the ad's video.ext fields.
 * The card holds cover and icon images, a title, a description, a rating with stars, a comment
 * count and an action button. The button and any tap on the page body call onConfirm, and the
 * close icon calls onCancel. Each of these then dismisses the dialog.
 */
package com.vallavan.lib.leto.api.rewardedvideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.view.StarBar;

import java.text.DecimalFormat;

public final class EndPageDialog {
    /**
     * One dialog per instance; calling show again dismisses the previous one before building a new
     * one.
     */
    Dialog dialog;

    /**
     * Every mgcAdBean.video.ext field is read without null checks, so the ad must carry end-card
     * data.
     */
    public final void show(Context context, MgcAdBean mgcAdBean, final EndPageListener listener) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // Layouts, styles, colors and view ids are looked up by name through MResource rather than
        // through generated R constants.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_ad_layout_video"), null);
        dialog = new Dialog(context, MResource.getIdByName(context, "R.style.LetoCustomDialog"));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window takes the full device width and height.
        window.setGravity(Gravity.CENTER);
        attributes.width = DeviceInfo.getWidth(context);
        attributes.height = DeviceInfo.getHeight(context);
        window.setBackgroundDrawableResource(MResource.getIdByName(context, "R.color.mgc_sdk_white"));
        ImageView coverImageView = view.findViewById(MResource.getIdByName(context, "R.id.iv_cover"));
        ImageView iconImageView = view.findViewById(MResource.getIdByName(context, "R.id.iv_icon"));
        TextView titleTextView = view.findViewById(MResource.getIdByName(context, "R.id.tv_title"));
        TextView ratingTextView = view.findViewById(MResource.getIdByName(context, "R.id.tv_rating"));
        TextView commentsTextView = view.findViewById(MResource.getIdByName(context, "R.id.tv_comment"));
        TextView descTextView = view.findViewById(MResource.getIdByName(context, "R.id.tv_desc"));
        StarBar starBar = view.findViewById(MResource.getIdByName(context, "R.id.starBar"));
        GlideUtil.load(context, mgcAdBean.video.ext.endimgurl, coverImageView);
        GlideUtil.load(context, mgcAdBean.video.ext.endiconurl, iconImageView);
        titleTextView.setText(mgcAdBean.video.ext.endtitle);
        descTextView.setText(mgcAdBean.video.ext.enddesc);
        // The rating is printed with one decimal place; for example, 4 becomes "4.0".
        ratingTextView.setText(String.valueOf((new DecimalFormat("##0.0")).format(mgcAdBean.video.ext.endrating)));
        starBar.setMark(5.0F);
        // ratings above 5 are halved onto the five-star scale
        if (mgcAdBean.video.ext.endrating > 5L) {
            // For example, a rating of 8 gives 4 stars, while a rating of 4 is used as is.
            starBar.setStarMark(mgcAdBean.video.ext.endrating / 2L);
        } else {
            starBar.setStarMark(mgcAdBean.video.ext.endrating);
        }

        // The comment count is formatted as an integer followed by a fixed label.
        commentsTextView.setText(String.format("%d个评论", mgcAdBean.video.ext.endcomments));
        Button btn = view.findViewById(MResource.getIdByName(context, "R.id.btn_download"));
        btn.setText(mgcAdBean.video.ext.endbutton);
        GradientDrawable shape = new GradientDrawable();
        // Rounded button background: a 20dp corner radius converted to pixels, filled with a fixed
        // solid color.
        shape.setCornerRadius(DensityUtil.dip2px(context, 20.0F));
        shape.setColor(Color.parseColor("#FF4D70F5"));
        btn.setBackground(shape);
        ImageView ivClose = view.findViewById(MResource.getIdByName(context, "R.id.iv_close"));
        btn.setOnClickListener(new PrimaryClickListener(this, listener));
        // A tap anywhere on the page body also confirms, not only the button.
        view.setOnClickListener(new SecondaryClickListener(this, listener));
        ivClose.setOnClickListener(new DialogCloseListener(this, listener));
        dialog.show();
    }

    /**
     * Callbacks for the end page: onConfirm comes from the button or the body, onCancel from the
     * close icon, and the dialog is dismissed after either one.
     */
    public interface EndPageListener {
        void onConfirm();

        void onCancel();
    }
}
