/*
 * Runs when the ad video ends. It reports 100% progress, chooses an end screen, then resets the
 * play state. For yike traffic whose finalAdFrom is not 3, the first non-empty field of endhtml,
 * endurl and endimg decides between an HTML web dialog, the external browser and an image web
 * dialog; if all are empty, an EndPageDialog is shown when video.ext exists. Other traffic only
 * loads ext.endimgurl through Glide into EndImageBackgroundLoader. A web dialog already held in
 * ad.listener is hidden and dropped before a new one is made.
 */
package com.vallavan.lib.leto.api.ad;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.vallavan.lib.leto.api.rewardedvideo.dialog.EndPageDialog;
import com.vallavan.lib.leto.api.rewardedvideo.dialog.WebDetailDialog;
import com.vallavan.lib.leto.api.constant.Constant;
import com.vallavan.lib.leto.api.mgc.MgcAdUtil;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.util.GlideUtil;

/**
 * 视频播放完成监听
 */
final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoPreparedListener prepared;

    VideoCompletionListener(VideoPreparedListener prepared) {
        this.prepared = prepared;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        MgcAdBean adBean = prepared.ad.adBean;
        // Without an ad bean or its video nothing runs, and that includes the state reset at the
        // end.
        if (adBean != null && adBean.video != null) {
            prepared.ad.reportPercentage(1);
            //如果为优刻流量
            if (prepared.ad.adConfig != null && "yike".equalsIgnoreCase(prepared.ad.adConfig.getPlatform()) && prepared.ad.adBean.finalAdFrom != 3) {
                if (!TextUtils.isEmpty(prepared.ad.adBean.video.endhtml)) {
                    //跳转到落地页
                    if (prepared.ad.listener != null) {
                        prepared.ad.listener.hide();
                        prepared.ad.listener = null;
                    }
                    // When shouldSkipEndPage returns true the old dialog is still closed, but no
                    // new one opens and listener stays null.
                    if (!MgcAdUtil.shouldSkipEndPage()) {
                        prepared.ad.listener = new WebDetailDialog();
                        prepared.ad.listener.showWebDetail(prepared.context, prepared.ad.adBean.video.endhtml, Constant.yk_type_html, new AdClickCallback(this));
                    }
                } else if (!TextUtils.isEmpty(prepared.ad.adBean.video.endurl)) {
                    //系统浏览器打开链接
                    Uri uri = Uri.parse(prepared.ad.adBean.video.endurl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // If no installed app can open the end URL, nothing happens.
                    if (intent.resolveActivity(prepared.context.getPackageManager()) != null) {
                        prepared.context.startActivity(intent);
                    }
                } else if (!TextUtils.isEmpty(prepared.ad.adBean.video.endimg)) {
                    //跳转到落地页
                    if (prepared.ad.listener != null) {
                        prepared.ad.listener.hide();
                        prepared.ad.listener = null;
                    }
                    if (!MgcAdUtil.shouldSkipEndPage()) {
                        prepared.ad.listener = new WebDetailDialog();
                        prepared.ad.listener.showWebDetail(prepared.context, prepared.ad.adBean.video.endimg, Constant.yk_type_image, new AdActionListener(this));
                    }
                } else {
                    if (prepared.ad.adBean.video.ext != null) {
                        //显示默认尾帧
                        EndPageDialog endPageDialog = new EndPageDialog();
                        endPageDialog.show(prepared.context, prepared.ad.adBean, new EndCardListener(this));
                    }
                }
            } else {
                //是否需要显示尾帧
                if (prepared.ad.adBean.video.ext != null && !TextUtils.isEmpty(prepared.ad.adBean.video.ext.endimgurl)) {
                    // The cast assumes the context is an Activity; no image is requested once that
                    // Activity is destroyed.
                    if (prepared.context != null && !((Activity) prepared.context).isDestroyed()) {
                        //加载图片
                        GlideUtil.loadImageResource(prepared.context, prepared.ad.adBean.video.ext.endimgurl, new EndImageBackgroundLoader(this));
                    }
                }
            }
            // Runs for every branch. It sets reportFlag, and while reportFlag is set the handler's
            // 10081 check hides the skip view and shows the countdown view.
            prepared.ad.playPosition += 1;
            prepared.ad.reportType = 3;
            prepared.ad.started = false;
            prepared.ad.paused = false;
            prepared.ad.reportFlag = true;
        }
    }
}
