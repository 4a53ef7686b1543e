/*
 * Listener for the mute checkbox. Checked sets the VideoView volume to 0 and shows the
 * closed-voice drawable; unchecked restores volume 1 and the open-voice drawable. The drawables
 * are looked up by resource name through MResource using the stored context.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelnefen.game.base.util.MResource;

/**
 * 激励视频广告静音按钮操作监听
 */
final class VoiceToggleListener implements CompoundButton.OnCheckedChangeListener {

    final VideoAdView ad;
    final Context context;
    final CheckBox voiceCheckBox;

    VoiceToggleListener(VideoAdView ad, CheckBox voiceCheckBox, Context context) {
        this.ad = ad;
        this.voiceCheckBox = voiceCheckBox;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The volume is applied through the static VideoAdView.setVolume to the ad's current
            // videoView.
            VideoAdView.setVolume(0.0F, ad.videoView);
            //静音
            voiceCheckBox.setButtonDrawable(MResource.getIdByName(context, "R.drawable.leto_voice_close"));
        } else {
            VideoAdView.setVolume(1.0F, ad.videoView);
            //恢复声音
            voiceCheckBox.setButtonDrawable(MResource.getIdByName(context, "R.drawable.leto_voice_open"));
        }
    }

}
