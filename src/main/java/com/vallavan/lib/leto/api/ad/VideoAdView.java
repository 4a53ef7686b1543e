/*
 * Plays a self-rendered video ad inside a supplied container view and fires its tracking URLs.
 * showVideo is the entry point: it reads adBean as either a VAST XML document or plain video
 * fields, fills the tracker lists and durationMs, binds views and listeners, starts playback and
 * reports exposure. Playback state (started, paused, remainingMs, countDownTimer, progressTimer)
 * is shared with the listener and timer classes that receive this view, and pause, toggle and the
 * dialog's cancel path read and change it. Each report method sends its URLs once behind a flag
 * that resetReportState clears, and replaceMacros fills time and type placeholders before sending.
 */
package com.vallavan.lib.leto.api.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.vallavan.lib.leto.api.rewardedvideo.dialog.VideoAdEvents;
import com.vallavan.lib.leto.api.rewardedvideo.dialog.WebDetailDialog;
import com.vallavan.lib.leto.api.ad.vast.VastDocument;
import com.vallavan.lib.leto.api.ad.vast.VastMediaFile;
import com.vallavan.lib.leto.api.ad.vast.VastParser;
import com.vallavan.lib.leto.api.ad.vast.VastTracking;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.PlayPercentage;
import com.pelnefen.game.base.ad.util.MapKeyComparator;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MD5;
import com.pelnefen.game.base.util.MResource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TreeMap;

/**
 * 自渲染广告View
 */
public final class VideoAdView extends OwnAdProvider {

    /**
     * Looked up by view ID in showVideo and null until then, which is why togglePlayback and
     * pauseVideo check it first.
     */
    VideoView videoView;
    ILetoContainer container;

    AppConfig appConfig;
    AdConfig adConfig;
    View containerView;
    WebDetailDialog listener;
    /**
     * Total ad length in milliseconds, taken from the VAST duration or from video.duration seconds
     * times 1000; replaceMacros turns it back into whole seconds.
     */
    long durationMs;

    /**
     * Id returned by BaseAppUtil.downloadApk; 0 means no download is running, which
     * downloadOrInstall checks before starting one, and reportDappDownloaded and resetReportState
     * set it back to 0.
     */
    long apkDownloadId;
    /**
     * In the non-VAST path this list is replaced by video.playmonurls, and each entry is sent with
     * macros filled when exposure is reported.
     */
    List<String> playMonitorUrls = new ArrayList<String>();
    TextView countdownView;
    TextView skipView;

    /**
     * At most one countdown is live: startCountDown cancels any previous timer before creating a
     * new RemainTimeCountDown.
     */
    CountDownTimer countDownTimer;

    /**
     * Filled from VAST tracking events by their event name; showVideo appends to these lists,
     * while clickTrackers is replaced outright by the VAST click trackings list.
     */
    List<String> startTrackers = new ArrayList<String>();
    List<String> midpointTrackers = new ArrayList<String>();
    List<String> completeTrackers = new ArrayList<String>();
    List<String> clickTrackers = new ArrayList<String>();

    int counter = 0;
    long lastTimestamp = 0;
    Timer progressTimer = null;
    /**
     * Value substituted for the __TYPE__ macro; showVideo sets it back to 1 for each ad.
     */
    int reportType = 1;
    long playPosition = 0;
    boolean started = false;
    /**
     * True while playback has been stopped by pauseVideo or togglePlayback; the dialog's cancel
     * path resumes the video only when this is set.
     */
    boolean paused = false;
    boolean reportFlag = false;
    boolean loadedReported = false;
    /**
     * Set to 1 once checkpoint 0 has been reported.
     */
    int nextCheckpointIndex = 0;
    /**
     * Maps each play-percentage checkpoint to whether it has been reported; showVideo replaces it
     * with a TreeMap ordered by MapKeyComparator and copies its keys into checkpoints in that
     * order.
     */
    Map<Double, Boolean> checkpointMap = new HashMap<Double, Boolean>();
    List<Double> checkpoints = new ArrayList<Double>();
    /**
     * Milliseconds left on the countdown; starts at durationMs and is zeroed by stopCountDown and
     * release, after which startCountDown(remainingMs) does nothing.
     */
    long remainingMs;

    public int adType = 0;

    /**
     * Receives messages posted by this view, such as the delayed message sent from togglePlayback.
     */
    Handler handler = new VideoProgressHandler(this);

    public VideoAdView(Context context) {
        super(context);
    }

    /**
     * Sends exposure once per ad: every URL in every exposeReportUrls list after replaceUrlMacros,
     * then each play monitor URL with current time durationMs and total 0, then mgcExposeReportUrl
     * if set, and an AdManager show event when adType is 4. With durationMs 15000 the monitor URLs
     * get __DURATION__ 15, __ENDTIME__ 0 and __LAST_FRAME__ 0, because 15 differs from 0.
     */
    private void reportExposure() {
        if (exposeReported) return;
        if (adBean == null) return;
        Map<String, List<String>> exposeUrlsMap = adBean.exposeReportUrls;
        if (exposeUrlsMap != null && exposeUrlsMap.size() > 0) {
            for (List<String> urls : exposeUrlsMap.values()) {
                for (int s = 0; s < urls.size(); s++) {
                    System.out.println("Value = " + urls.get(s));
                    String url = replaceUrlMacros(urls.get(s));
                    AdDotReporter.sendDotUrl(url, null);
                }
            }
        }

        for (String url : playMonitorUrls) {
            url = replaceMacros(url, durationMs, 0, reportType);
            AdDotReporter.sendDotUrl(url, this);
        }
        if (!TextUtils.isEmpty(adBean.mgcExposeReportUrl)) {
            AdDotReporter.sendDotUrl(adBean.mgcExposeReportUrl, null);
        }

        if (adType == 4) {
            AdManager.getInstance().reportVideoAdShow(context);
        }

        exposeReported = true;
    }

    @Override
    public final void reportDappStartDownload() {
        // dappStartReported is set only when there was at least one URL, so with an empty list the
        // AdManager report for adType 4, 5 or 6 runs again on every call.
        if (dappStartReported) return;
        if (adBean != null) {
            List<String> loadingUrls = adBean.dappStartDownloadReportUrls;
            if (loadingUrls != null && loadingUrls.size() > 0) {
                for (String url : adBean.dappStartDownloadReportUrls) {
                    // Current and total time are both durationMs here, so __LAST_FRAME__ becomes 1
                    // and __ENDTIME__ equals __DURATION__.
                    url = replaceMacros(url, durationMs, durationMs, reportType);
                    AdDotReporter.sendDotUrl(url, this);
                }
                dappStartReported = true;
            }
        }
        if (adType == 4
                || adType == 5
                || adType == 6) {
            if (AdManager.getInstance() != null)
                AdManager.getInstance().reportAppDownloadStart(context);
        }
    }

    @Override
    public final void reportDappOpened() {
        // Same pattern as the download-start report: the URLs are sent once, and the flag is set
        // only when the list was non-empty.
        if (dappOpenedReported) return;
        if (adBean != null) {
            List<String> loadedUrls = adBean.dappOpenedReportUrls;
            if (loadedUrls != null && loadedUrls.size() > 0) {
                for (String url : adBean.dappOpenedReportUrls) {
                    url = replaceMacros(url, durationMs, durationMs, reportType);
                    AdDotReporter.sendDotUrl(url, this);
                }
                dappOpenedReported = true;
            }
        }
        if (adType == 4
                || adType == 5
                || adType == 6) {
            if (AdManager.getInstance() != null)
                AdManager.getInstance().reportAppActive(context);
        }
    }

    @Override
    public final void reportDappInstalled() {
        // Installation is reported the same way, with both times set to durationMs and the
        // AdManager install event sent for adType 4, 5 or 6.
        if (dappInstalledReported) return;
        if (adBean != null) {
            List<String> installUrls = adBean.dappInstalledReportUrls;
            if (installUrls != null && installUrls.size() > 0) {
                for (String url : adBean.dappInstalledReportUrls) {
                    url = replaceMacros(url, durationMs, durationMs, reportType);
                    AdDotReporter.sendDotUrl(url, this);
                }
                dappInstalledReported = true;
            }
        }
        if (adType == 4
                || adType == 5
                || adType == 6) {
            if (AdManager.getInstance() != null)
                AdManager.getInstance().reportAppInstallSucceed(context);
        }
    }

    /**
     * Clears the per-ad report flags and playback markers so the view can report again for a new
     * ad. It also cancels and drops progressTimer. loadedReported and countDownTimer are left as
     * they are; release handles the countdown.
     */
    @Override
    public final void resetReportState() {
        started = false;
        paused = false;
        reportFlag = false;
        apkDownloadId = 0;
        clickReported = false;
        exposeReported = false;

        dappDownloadedReported = false;
        dappStartReported = false;
        dappInstalledReported = false;
        dappOpenedReported = false;
        checkpointMap.clear();
        checkpoints.clear();
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
            progressTimer = null;
        }
    }

    /**
     * Keeps the timer object but zeroes remainingMs, so a later resume through startCountDown
     * returns at once instead of counting again.
     */
    public final void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        remainingMs = 0;
    }

    /**
     * Cancels and drops both timers and clears playback state, without touching the report flags.
     */
    public final void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        started = false;
        paused = false;
        remainingMs = 0;
    }

    /**
     * When the video is not playing, this loads the end image, posts a delayed handler message
     * after 10 ms, marks the view paused and syncs the volume with the voice checkbox. When the
     * video is playing, it only loads the cover image into the view.
     */
    public final void togglePlayback() {
        if (videoView != null) {
            if (!videoView.isPlaying()) {
                if (adBean.video.ext != null) {
                    // The context is cast to Activity, and images are skipped once that Activity
                    // is destroyed.
                    if (context != null
                            && !((Activity) context).isDestroyed()) {
                        GlideUtil.loadImageResource(context, adBean.video.ext.endimgurl,
                                new BackgroundLoader(this));
                    }
                }
                handler.sendEmptyMessageDelayed(10082, 10);
                paused = true;
                CheckBox voiceBox = (CheckBox) containerView.findViewById(99989);
                if (voiceBox != null) {
                    // A checked voice box means muted: volume 0 and the closed-voice icon;
                    // unchecked restores volume 1 and the open icon.
                    if (voiceBox.isChecked()) {
                        setVolume(0, videoView);
                        voiceBox.setButtonDrawable(MResource.getIdByName(context, "R.drawable.leto_voice_close"));
                    } else {
                        setVolume(1, videoView);
                        voiceBox.setButtonDrawable(MResource.getIdByName(context, "R.drawable.leto_voice_open"));
                    }
                }
                return;
            }
            if (adBean != null && adBean.video != null && adBean.video.ext != null && !TextUtils.isEmpty(adBean.video.ext.endimgurl)) {
                if (context != null
                        && !((Activity) context).isDestroyed()) {
                    GlideUtil.loadImageResource(context, adBean.video.ext.preimgurl,
                            new VideoBackgroundLoader(this));
                }
            }
        }
    }

    public final void pauseVideo() {
        try {
            // Acts only while the video is playing. The countdown is cancelled without zeroing
            // remainingMs, so the dialog's cancel path can restart it from the same point. Any
            // exception is swallowed.
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                paused = true;
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer.purge();
                }
            }
        } catch (Exception e) {

        }

    }

    public final void reportLoaded() {
        // Loaded trackers are sent raw, without macros, and only when adConfig names one
        // particular platform. The flag is set whenever video data exists, so on other platforms
        // nothing is ever sent later either.
        if (loadedReported) return;
        if (adBean != null && adBean.video != null) {
            if (adConfig != null && "yike".equalsIgnoreCase(adConfig.getPlatform())) {
                List<String> urls = adBean.video.loadedtrackers;
                if (urls != null && urls.size() > 0) {
                    for (String url : urls) {
                        AdDotReporter.sendDotUrl(url, null);
                    }
                }
            }
            loadedReported = true;
        }

    }

    /**
     * 点击统计
     */
    public final void reportVideoClick() {
        // Sends click reports once: the clickReportUrls after replaceUrlMacros, then the VAST
        // click trackers with both times set to durationMs, then mgcClickReportUrl, and an
        // AdManager click event when adType is 4.
        if (clickReported) return;
        List<String> clickUrls = adBean.clickReportUrls;
        if (clickUrls != null && clickUrls.size() > 0) {
            for (int c = 0; c < clickUrls.size(); c++) {
                System.out.println("Value = " + clickUrls.get(c));
                String url = replaceUrlMacros(clickUrls.get(c));
                AdDotReporter.sendDotUrl(url, null);
            }
        }

        for (String url : clickTrackers) {
            url = replaceMacros(url, durationMs, durationMs, reportType);
            AdDotReporter.sendDotUrl(url, this);
        }
        if (!TextUtils.isEmpty(adBean.mgcClickReportUrl)) {
            AdDotReporter.sendDotUrl(adBean.mgcClickReportUrl, null);
        }
        if (adType == 4) {
            AdManager.getInstance().reportVideoAdClick(context);
        }
        clickReported = true;

    }

    /**
     * The APK file name is the MD5 of alternateClickUrl plus .apk, stored in the app's external
     * Downloads directory, so the same URL always maps to the same file and a finished download is
     * reused.
     */
    public final void downloadOrInstall(Context context) {
        String apkName = MD5.md5(adBean.alternateClickUrl) + ".apk";
        // With a known package name, an installed app is opened and reported as opened; otherwise
        // the APK is installed or downloaded, and a package receiver is registered after install
        // only in this branch.
        if (!TextUtils.isEmpty(adBean.dappPkgName)) {
            if (BaseAppUtil.isInstallApp(context, adBean.dappPkgName)) {
                BaseAppUtil.openAppByPackageName(context, adBean.dappPkgName);
                reportDappOpened();
            } else {
                File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName);
                if (apk.exists()) {
                    // A file counts as complete only if its length equals dappSize. For example,
                    // with dappSize 5000000 and a 3200000-byte file, a fresh download starts
                    // instead of an install.
                    if (adBean.dappSize == apk.length()) {
                        BaseAppUtil.installApk(context, apk);
                        registerPackageReceiver(adBean.dappPkgName);
                    } else if (apkDownloadId == 0) {
                        apkDownloadId = BaseAppUtil.downloadApk(context, adBean.alternateClickUrl, adBean.dappName, apkName);
                        // 开始下载
                        reportDappStartDownload();
                        registerDownloadReceiver(apkDownloadId, apkName, adBean.dappPkgName);
                    }
                } else if (apkDownloadId == 0) {
                    apkDownloadId = BaseAppUtil.downloadApk(context, adBean.alternateClickUrl, adBean.dappName, apkName);
                    // 开始下载
                    reportDappStartDownload();
                    registerDownloadReceiver(apkDownloadId, apkName, adBean.dappPkgName);
                }
            }
        } else {
            // Without a package name the same size check and download flow run, but no package
            // receiver is registered after install.
            File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName);
            if (apk.exists()) {
                if (adBean.dappSize == apk.length()) {
                    BaseAppUtil.installApk(context, apk);
                } else if (apkDownloadId == 0) {
                    apkDownloadId = BaseAppUtil.downloadApk(context, adBean.alternateClickUrl, adBean.dappName, apkName);
                    // 开始下载
                    reportDappStartDownload();
                    registerDownloadReceiver(apkDownloadId, apkName, adBean.dappPkgName);
                }
            } else if (apkDownloadId == 0) {
                apkDownloadId = BaseAppUtil.downloadApk(context, adBean.alternateClickUrl, adBean.dappName, apkName);
                // 开始下载
                reportDappStartDownload();
                registerDownloadReceiver(apkDownloadId, apkName, adBean.dappPkgName);
            }
        }
    }

    /**
     * 设置声音
     *
     * @param v_audio 静音传入0，取消静音传入1
     */
    public static void setVolume(float v_audio, Object videoView) {
        // VideoView has no volume setter, so this reads its private mMediaPlayer field by
        // reflection. Any failure, such as the player not existing yet, is silently ignored.
        try {
            Class cls = Class.forName("android.widget.VideoView");
            Field field = cls.getDeclaredField("mMediaPlayer");
            field.setAccessible(true);
            MediaPlayer mMediaPlayer = (MediaPlayer) field.get(videoView);
            mMediaPlayer.setVolume(v_audio, v_audio);
        } catch (Exception e) {
        }
    }

    /**
     * Sets up one ad in the container: it builds the sorted play-percentage checkpoints and binds
     * the voice toggle. It then loads the media from VAST or plain fields, resets playback state
     * and starts the video. Finally it fills the title, description, icon and button, and reports
     * exposure. If there is no video data, only playbackListener.onAdFail is called.
     */
    public final void showVideo(Context context, View container, VideoAdEvents.AdPlaybackListener playbackListener) {
        containerView = container;
        paused = false;
        checkpointMap.clear();
        checkpoints.clear();
        if (adBean != null && adBean.video != null) {
            // Every checkpoint starts as unreported, and duplicate checkpoint values collapse into
            // one map entry.
            if (adBean.video.playPercentage != null && adBean.video.playPercentage.size() > 0) {
                for (PlayPercentage playPercentage : adBean.video.playPercentage) {
                    checkpointMap.put(playPercentage.checkpoint, false);
                }
                Map<Double, Boolean> checkpointMap2 = checkpointMap;
                Map<Double, Boolean> sortmap = null;
                if (checkpointMap2 != null && !checkpointMap2.isEmpty()) {
                    TreeMap sortedMap = new TreeMap(new MapKeyComparator());
                    sortedMap.putAll(checkpointMap2);
                    sortmap = sortedMap;
                }
                checkpointMap = sortmap;
                for (Double checkpoint : checkpointMap.keySet()) {
                    checkpoints.add(checkpoint);
                }
            }
        }
        container.findViewById(99995);
        Button downloadBtn = (Button) container.findViewById(99993);
        skipView = container.findViewById(99983);
        countdownView = container.findViewById(99981);
        if (countdownView != null) {
            countdownView.setVisibility(View.GONE);
        }
        CheckBox voiceToggle = (CheckBox) container.findViewById(99989);
        voiceToggle.setButtonDrawable(MResource.getIdByName(context, "R.drawable.leto_voice_open"));
        voiceToggle.setOnCheckedChangeListener(new VoiceToggleListener(this, voiceToggle, context));

        videoView = container.findViewById(99986);
        if (this.adBean != null && this.adBean.video != null) {
            // xmltype 1 means the video comes from VAST XML. Only the first ad, first linear
            // creative and first media file are used.
            if (this.adBean.video.xmltype == 1) {
                // xml
                VastDocument vastDoc = VastParser.parse(this.adBean.video.vastxml);
                videoView.setVideoPath(((VastMediaFile) vastDoc.ads.get(0).getInLine().getCreatives().getCreative().linears.get(0).getMediaFiles().getMediaFileList().get(0)).url);
                List<VastTracking> trackings = vastDoc.ads.get(0).getInLine().getCreatives().getCreative().linears.get(0).getTrackingEvents().trackings;
                for (int i = 0; i < trackings.size(); i++) {
                    if (trackings.get(i).event.equals("start")) {
                        startTrackers.add(trackings.get(i).url);
                    } else if (trackings.get(i).event.equals("midpoint")) {
                        midpointTrackers.add(trackings.get(i).url);
                    } else if (trackings.get(i).event.equals("complete")) {
                        completeTrackers.add(trackings.get(i).url);
                    }
                }
                // duration is "hh:mm:ss" or "hh:mm:ss.mmm"
                String[] dura = vastDoc.ads.get(0).getInLine().getCreatives().getCreative().linears.get(0).getDuration().split(":");
                // For example, "00:00:15.500" gives 0*3600 + 0*60 + 15.5 = 15.5 seconds, which is
                // 15500 ms; the seconds part is parsed as a double so fractions survive.
                durationMs = (long) ((Integer.parseInt(dura[0]) * 3600 + Integer.parseInt(dura[1]) * 60 + Double.parseDouble(dura[2])) * 1000);
                clickTrackers = vastDoc.ads.get(0).getInLine().getCreatives().getCreative().linears.get(0).getVideoClicks().getClickTrackings();
            } else {
                videoView.setVideoPath(this.adBean.video.videourl);
                playMonitorUrls = this.adBean.video.playmonurls;
                // video.duration is in seconds, so 30 becomes 30000 ms.
                durationMs = this.adBean.video.duration * 1000L;
                if (this.adBean.video.ext != null) {
                    if (this.context != null
                            && !((Activity) this.context).isDestroyed()) {
                        GlideUtil.loadImageResource(context, this.adBean.video.ext.preimgurl,
                                new CoverBackgroundLoader(this));
                        // The end image is loaded ahead of time here; togglePlayback shows it
                        // later.
                        GlideUtil.load(context, this.adBean.video.ext.endimgurl);
                    }
                }
            }

            // The prepared listener is attached before start() so it is in place when preparation
            // completes.
            videoView.setOnPreparedListener(new VideoPreparedListener(this, context, playbackListener));
            // Per-ad playback state is reset before start(), and the countdown's remaining time
            // begins at the full duration.
            this.playPosition = 0;
            reportType = 1;
            remainingMs = durationMs;
            started = true;
            videoView.start();
            videoView.setOnErrorListener(new VideoErrorListener(this, context, playbackListener));
            videoView.setOnClickListener(new VideoTouchListener(this, context, playbackListener));
            videoView.setOnInfoListener(new VideoInfoListener(this));
            // The title falls back to ext.endtitle and the description to ext.enddesc when empty;
            // the icon tries video.iconurl, then ext.endiconurl, then dappIconUrl.
            TextView title = (TextView) container.findViewById(99991);
            String title_str = adBean.video.title;
            if (TextUtils.isEmpty(title_str)) {
                if (this.adBean.video.ext != null) {
                    title_str = adBean.video.ext.endtitle;
                }
            }
            title.setText(title_str);
            TextView desc = (TextView) container.findViewById(99992);
            String desc_str = adBean.video.desc;
            if (TextUtils.isEmpty(desc_str)) {
                if (this.adBean.video.ext != null) {
                    desc_str = adBean.video.ext.enddesc;
                }
            }
            desc.setText(desc_str);
            ImageView iconView = (ImageView) container.findViewById(99990);
            String iconurl = adBean.video.iconurl;
            if (TextUtils.isEmpty(iconurl)) {
                if (this.adBean.video.ext != null) {
                    iconurl = adBean.video.ext.endiconurl;
                }
            }
            if (TextUtils.isEmpty(iconurl)) {
                iconurl = adBean.dappIconUrl;
            }
            GlideUtil.load(context, iconurl, iconView);
            // 下载按钮
            if (adBean != null
                    && adBean.video != null
                    && adBean.video.ext != null
                    && !TextUtils.isEmpty(adBean.video.ext.endbutton)) {
                downloadBtn.setText(adBean.video.ext.endbutton);
            } else {
                // Without a custom endbutton label, the button text follows adActionType: 2 shows
                // the download label, anything else the go-to-detail label.
                if (adBean.adActionType == 2) {
                    downloadBtn.setText(MResource.getIdByName(context, "R.string.leto_video_download_apk"));
                } else {
                    downloadBtn.setText(MResource.getIdByName(context, "R.string.leto_video_go_detail"));
                }
            }
            // 跳转
            downloadBtn.setOnClickListener(new DownloadButtonClickListener(this, context));

            // Exposure is reported only after the views are bound and playback has been asked to
            // start.
            reportExposure();
        } else {
            if (playbackListener != null)
                playbackListener.onAdFail("video ad data is null");
        }
    }

    @Override
    public final void reportDappDownloaded(String apkPath) {
        // apkDownloadId is reset only when this report runs for the first time, which lets the
        // next click find the finished file and install it.
        if (dappDownloadedReported) return;
        if (adBean != null) {
            List<String> reportUrls = adBean.dappDownloadedReportUrls;
            if (reportUrls != null && reportUrls.size() > 0) {
                for (String url : adBean.dappDownloadedReportUrls) {
                    url = replaceMacros(url, durationMs, durationMs, reportType);
                    AdDotReporter.sendDotUrl(url, this);
                }
                dappDownloadedReported = true;
            }
        }
        apkDownloadId = 0;

        if (adType == 4
                || adType == 5
                || adType == 6) {
            if (AdManager.getInstance() != null)
                AdManager.getInstance().reportAppDownloadSucceed(context, apkPath);
        }
    }

    /**
     * cur and total are milliseconds truncated to whole seconds; replaceUrlMacros runs first, then
     * each placeholder is replaced if present. With cur 15500 and total 15500, __DURATION__ and
     * __ENDTIME__ are 15 and __LAST_FRAME__ is 1. With total 0, __ENDTIME__ is 0 and
     * __LAST_FRAME__ is 0, unless cur is also under 1000. The remaining placeholders get fixed
     * values, except __TYPE__, which takes behavior.
     */
    private String replaceMacros(String url, long cur, long total, int behavior) {
        String newUrl;
        long curSeconds = cur / 1000;
        long totalSeconds = total / 1000;
        newUrl = replaceUrlMacros(url);
        if (newUrl.contains("__DURATION__")) {
            try {
                newUrl = newUrl.replace("__DURATION__", String.valueOf(curSeconds));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (newUrl.contains("__BEGINTIME__")) {
            try {
                newUrl = newUrl.replace("__BEGINTIME__", "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (newUrl.contains("__ENDTIME__")) {
            try {
                newUrl = newUrl.replace("__ENDTIME__", String.valueOf(totalSeconds));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (newUrl.contains("__FIRST_FRAME__")) {
            try {
                newUrl = newUrl.replace("__FIRST_FRAME__", "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (newUrl.contains("__LAST_FRAME__")) {
            try {
                if (totalSeconds == curSeconds) {
                    newUrl = newUrl.replace("__LAST_FRAME__", "1");
                } else {
                    newUrl = newUrl.replace("__LAST_FRAME__", "0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (newUrl.contains("__SCENE__")) {
            try {
                newUrl = newUrl.replace("__SCENE__", "4");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (newUrl.contains("__TYPE__")) {
            try {
                newUrl = newUrl.replace("__TYPE__", behavior + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (newUrl.contains("__BEHAVIOR__")) {
            try {
                newUrl = newUrl.replace("__BEHAVIOR__", "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (newUrl.contains("__STATUS__")) {
            try {
                newUrl = newUrl.replace("__STATUS__", "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return newUrl;
    }

    /**
     * A non-empty clickUrl is parsed as an intent URI and tried first; otherwise action type 2
     * runs downloadOrInstall and other types open alternateClickUrl. onAdClick fires at the end in
     * every case, even if nothing was opened.
     */
    public final void handleClick(Context context, VideoAdEvents.AdPlaybackListener playbackListener) {
        if (!TextUtils.isEmpty(adBean.clickUrl)) {
            try {
                Intent intent = Intent.parseUri(adBean.clickUrl, 0);
                // Adding the browsable category and clearing the component and selector means the
                // parsed URI cannot name a specific target; it resolves only to activities that
                // accept browsable intents.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Uri webpage = Uri.parse(adBean.alternateClickUrl);
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, webpage);
                    if (intent2.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent2);
                    }
                }
            } catch (Exception e) {
            }
        } else {
            if (adBean.adActionType == 2) {
                downloadOrInstall(context);
            } else {
                Uri webpage = Uri.parse(adBean.alternateClickUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        }
        if (playbackListener != null) playbackListener.onAdClick();
    }

    public final void startCountDown(long mills) {
        // Zero or negative time does nothing, for example after stopCountDown or release zeroed
        // remainingMs. Otherwise any running timer is cancelled and its view hidden before the new
        // one starts.
        if (mills <= 0) return;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countdownView.setVisibility(View.GONE);
        }
        countDownTimer = new RemainTimeCountDown(this, mills);
        countDownTimer.start();
    }

    public final void reportPercentage(double checkpoint) {
        try {
            if (this.adBean == null || this.adBean.video == null) return;
            List<PlayPercentage> playPercentages = this.adBean.video.playPercentage;
            PlayPercentage exist = null;
            // The checkpoint must match a PlayPercentage exactly as a double, and if several
            // match, the last one wins.
            for (PlayPercentage percentage : playPercentages) {
                if (checkpoint == percentage.checkpoint) {
                    exist = percentage;
                }
            }
            if (exist == null || checkpointMap == null) return;
            // Returns if this checkpoint was already reported, so each checkpoint's trackers fire
            // only once per showVideo.
            if (checkpointMap.get(checkpoint)) return;
            LetoTrace.d("PlayPercentageDot", "PlayPercentageDot checkPoint=" + checkpoint);
            // For one particular platform named in adConfig, every checkpoint also resends the
            // exposure URLs.
            if (this.adConfig != null && "adview".equalsIgnoreCase(this.adConfig.getPlatform())) {
                Map<String, List<String>> exposeUrlsMap = adBean.exposeReportUrls;
                if (exposeUrlsMap != null && exposeUrlsMap.size() > 0) {
                    for (List<String> urls : exposeUrlsMap.values()) {
                        for (int s = 0; s < urls.size(); s++) {
                            String url = replaceUrlMacros(urls.get(s));
                            AdDotReporter.sendDotUrl(url, null);
                        }
                    }
                }
            }
            for (String playTracker : exist.trackers) {
                // Trackers get current time durationMs and total 0, so __ENDTIME__ is 0 and
                // __LAST_FRAME__ is 0 for any duration of 1 second or more.
                playTracker = replaceMacros(playTracker, durationMs, 0, reportType);
                // 上报
                AdDotReporter.sendDotUrl(playTracker, this);
            }
            checkpointMap.put(checkpoint, true);
            // Reporting checkpoint 0 moves nextCheckpointIndex to 1. Any exception in this method
            // is swallowed.
            if (checkpoint == 0) {
                this.nextCheckpointIndex = 1;
            }
        } catch (final Exception e) {

        }

    }

    public final void setContainer(ILetoContainer container){
        this.container = container;
    }
}
