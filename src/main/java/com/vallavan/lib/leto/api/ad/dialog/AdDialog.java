/*
 * Builds the rewarded video player in code and wires it to a VideoAdView. createDialog lays out
 * the views, sets the cancel and dismiss handlers, shows the dialog, and only then hands the
 * VideoAdView the bean and the root. The ids must already be in root before showVideo, which finds
 * its views by them. Every dismiss, by the mark or by back, stops playback and releases the
 * VideoAdView. Which listener call follows depends on how the dialog was left.
 */
package com.vallavan.lib.leto.api.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.api.ad.VideoAdView;
import com.vallavan.lib.leto.api.rewardedvideo.dialog.VideoAdEvents;

/**
 * The rewarded video's full-screen player. Its views carry the ids VideoAdView looks for: the
 * video 99986, the mute box 99989, the seconds left 99983, the close mark 99981 (shown once the
 * time is up), the bar 99995 with the icon 99990, title 99991, description 99992 and the
 * download/detail button 99993. Closing it with the mark earns the reward (onAdComplete); leaving
 * it with back before does not (onAdClose).
 */
public final class AdDialog {
    /**
     * Static helper only; it can't be instantiated.
     */
    private AdDialog() {
    }

    public static Dialog createDialog(Context context, final VideoAdView videoAdView, MgcAdBean adBean,
                                      final VideoAdEvents.AdPlaybackListener listener) {
        // A full-screen theme with no title bar, on a black root, so the video fills the screen.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        final VideoView videoView = new VideoView(context);
        videoView.setId(99986);
        // The video fills the root; the other views are added after it, so they draw on top of it.
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        int margin = DensityUtil.dip2px(context, 12);
        CheckBox voice = new CheckBox(context);
        voice.setId(99989);
        FrameLayout.LayoutParams voiceLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        voiceLp.setMargins(margin, margin, margin, margin);
        root.addView(voice, voiceLp);

        // Starts with no text, to be filled later through its id.
        TextView seconds = label(context, 99983, "");
        root.addView(seconds, corner(margin));
        // The seconds and close labels share the top-right corner; the close label starts GONE, so
        // only the seconds show until it is made visible.
        TextView close = label(context, 99981, context.getString(MResource.getIdByName(context, "R.string.close")));
        close.setVisibility(View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel listener is cleared first, so once the mark is used nothing can still
                // report onAdClose; the reward is reported after the dismiss call.
                dialog.setOnCancelListener(null);
                dialog.dismiss();
                listener.onAdComplete();
            }
        });
        root.addView(close, corner(margin));

        LinearLayout bar = new LinearLayout(context);
        bar.setId(99995);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        bar.setPadding(margin, margin, margin, margin);
        ImageView icon = new ImageView(context);
        icon.setId(99990);
        int iconSize = DensityUtil.dip2px(context, 48);
        bar.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(margin, 0, margin, 0);
        TextView title = new TextView(context);
        title.setId(99991);
        title.setTextColor(Color.parseColor("#333333"));
        texts.addView(title);
        TextView desc = new TextView(context);
        desc.setId(99992);
        desc.setTextColor(Color.parseColor("#999999"));
        texts.addView(desc);
        // Zero width with weight 1 lets the texts take the room left between the icon and the
        // button.
        bar.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button button = new Button(context);
        button.setId(99993);
        bar.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The bar sits at the bottom, over the video.
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Touches outside can't cancel the dialog; back still can, and that reports onAdClose.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Cancel can only come from back, so the video was left early and the reward is
                // not earned.
                listener.onAdClose();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Runs on every dismiss, whatever its cause, so the player and the VideoAdView are
                // always freed.
                videoView.stopPlayback();
                videoAdView.release();
            }
        });
        // The dialog is already showing when the VideoAdView gets the bean and then the root to
        // find its views in.
        dialog.show();
        videoAdView.setAdBean(adBean);
        videoAdView.showVideo(context, root, listener);
        return dialog;
    }

    /**
     * Style shared by the seconds and close labels: white text on translucent black, with padding
     * of 12dp left and right and 6dp top and bottom.
     */
    private static TextView label(Context context, int id, String text) {
        TextView label = new TextView(context);
        label.setId(id);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.parseColor("#66000000"));
        int padding = DensityUtil.dip2px(context, 6);
        label.setPadding(padding * 2, padding, padding * 2, padding);
        return label;
    }

    /**
     * Each call returns a new params object, one per view, placing it top right with the given
     * margin on every side.
     */
    private static FrameLayout.LayoutParams corner(int margin) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        lp.setMargins(margin, margin, margin, margin);
        return lp;
    }
}
