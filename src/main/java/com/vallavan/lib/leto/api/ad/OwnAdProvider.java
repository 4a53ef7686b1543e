/*
 * Drives one self-served ad: it holds the ad's MgcAdBean, loads its picture into a banner view,
 * handles taps, and sends tracking URLs for exposure, click and the app-download steps.
 * loadAdImage wires AdTouchListener and AdImageLoadListener to the image. These write touch
 * coordinates into the package-private fields and call reportExpose, handleClick and reportClick
 * back here. handleClick opens a link or downloads an APK, registering receivers that drive the
 * later reports. Each report fires at most once until resetReportState, and nothing is sent before
 * setAdBean.
 */
package com.vallavan.lib.leto.api.ad;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.IAdListener;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.LocationUtil;
import com.pelnefen.game.base.util.MD5;

import java.io.File;
import java.util.List;

public class OwnAdProvider implements View.OnTouchListener, DotCallback {
    private final String tag = "AdViewOwnProvder";
    Context context = null;
    protected MgcAdBean adBean = null;
    private WindowManager windowManager = null;
    private View adView = null;
    /**
     * Raw screen positions of the last press and release, written by AdTouchListener; the float
     * copies below serve its tap-distance check.
     */
    int downX;
    int downY;
    int upX;
    int upY;
    float startX;
    float startY;
    float endX;
    float endY;

    /**
     * The id returned by BaseAppUtil.downloadApk. While it is non-zero, handleClick will not start
     * a second download for an incomplete file.
     */
    long downloadId;
    /**
     * Once-only flags, one per report kind, all cleared by resetReportState.
     */
    boolean clickReported = false;
    boolean exposeReported = false;
    boolean dappStartReported = false;
    boolean dappDownloadedReported = false;
    boolean dappInstalledReported = false;
    boolean dappOpenedReported = false;
    /**
     * When this is 4, each app-download report also notifies AdManager.
     */
    public int adType = 0;
    BroadcastReceiver downloadReceiver;
    BroadcastReceiver packageReceiver;

    public OwnAdProvider(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * The flag is set only once at least one URL has been sent. With no URLs a later call tries
     * again, and for adType 4 the AdManager notice goes out on each such call. The three methods
     * below follow the same pattern.
     */
    public void reportDappStartDownload(){
        if (dappStartReported) return;
        if (adBean != null && adBean.dappStartDownloadReportUrls != null && adBean.dappStartDownloadReportUrls.size() > 0) {
            for (String url: adBean.dappStartDownloadReportUrls) {
                AdDotReporter.sendDotUrl(replaceUrlMacros(url), null);
            }
            dappStartReported = true;
        }

        if (adType == 4 && AdManager.getInstance() != null){
            AdManager.getInstance().reportAppDownloadStart(context);
        }
    }

    public void reportDappOpened(){
        if (dappOpenedReported) return;
        if (adBean != null && adBean.dappOpenedReportUrls != null && adBean.dappOpenedReportUrls.size() > 0) {
            for (String url: adBean.dappOpenedReportUrls) {
                AdDotReporter.sendDotUrl(replaceUrlMacros(url), null);
            }
            dappOpenedReported = true;
        }

        if (adType == 4 && AdManager.getInstance() != null){
            AdManager.getInstance().reportAppActive(context);
        }
    }

    public void reportDappInstalled(){
        if (dappInstalledReported) return;
        if (adBean != null && adBean.dappInstalledReportUrls != null && adBean.dappInstalledReportUrls.size() > 0) {
            for (String url: adBean.dappInstalledReportUrls) {
                AdDotReporter.sendDotUrl(replaceUrlMacros(url), null);
            }
            dappInstalledReported = true;
        }

        if (adType == 4 && AdManager.getInstance() != null){
            AdManager.getInstance().reportAppInstallSucceed(context);
        }
    }

    /**
     * Clears the flags and downloadId so a new ad can report again; adType and the registered
     * receivers are left as they are.
     */
    public void resetReportState(){
        downloadId = 0;
        clickReported = false;
        exposeReported = false;
        dappDownloadedReported = false;
        dappStartReported = false;
        dappInstalledReported = false;
        dappOpenedReported = false;
    }

    /**
     * Each unregister has its own try, so a receiver that was never registered or is already gone
     * cannot stop the other from being removed.
     */
    public final void unregisterReceivers(){
        try {
            if (downloadReceiver != null) {
                context.unregisterReceiver(downloadReceiver);
            }
        }catch (Exception e){}
        try {
            if (packageReceiver != null) {
                context.unregisterReceiver(packageReceiver);
            }
        }catch (Exception e){}
    }

    public void reportDappDownloaded(String packageName){
        if (dappDownloadedReported) return;
        if (adBean != null && adBean.dappDownloadedReportUrls != null && adBean.dappDownloadedReportUrls.size() > 0) {
           for (String url: adBean.dappDownloadedReportUrls) {
                AdDotReporter.sendDotUrl(replaceUrlMacros(url), null);
            }
            dappDownloadedReported = true;
        }

        if (adType == 4 && AdManager.getInstance() != null){
            AdManager.getInstance().reportAppDownloadSucceed(context, packageName);
        }
    }

    /**
     * Matches any package being added or replaced. The "package" data scheme is required for these
     * broadcasts to match. PackageInstallReceiver is given pkgName.
     */
    public final void registerPackageReceiver(String pkgName){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addDataScheme("package");

        packageReceiver = new PackageInstallReceiver(this, pkgName);
        try {
            context.registerReceiver(packageReceiver, intentFilter);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Sends every click URL after macro substitution, with this object as the callback, plus the
     * platform click URL unchanged. The flag is set even when the list is empty.
     */
    public final void reportClick() {
        if (adBean != null && !clickReported) {
            List<String> urls = adBean.clickReportUrls;
            for (int i = 0; i < urls.size(); i++) {
                AdDotReporter.sendDotUrl(replaceUrlMacros(urls.get(i)), this);
            }

            if (!TextUtils.isEmpty(adBean.mgcClickReportUrl)  ) {
                AdDotReporter.sendDotUrl(adBean.mgcClickReportUrl, null);
            }

            clickReported = true;
        }
    }

    public final void setAdView(View ad) {
        adView = ad;
    }

    /**
     * The view must contain an ImageView with id 99980, as BannerViewFactory builds it, and the
     * context must be an Activity. Nothing loads without a picture URL, and only the first URL is
     * used. Any exception, a failed cast included, is printed and swallowed.
     */
    public final void loadAdImage(final Context context, View view, final IAdListener callback) {
        try {
            adView = view;

            if (adBean != null && adBean.adPictureUrls != null && adBean.adPictureUrls.size() != 0) {
                LetoTrace.d(tag, "url:" + adBean.adPictureUrls);

                final ImageView imgAd = view.findViewById(99980);
                imgAd.setOnTouchListener(new AdTouchListener(this, context, callback));

                if (!((Activity)context).isDestroyed()) {
                    GlideUtil.loadImageResource(context, adBean.adPictureUrls.get(0), new AdImageLoadListener(this, imgAd, callback));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onDotSuccess() {
    }

    @Override
    public final void onDotFail() {
    }

    /**
     * Sends the URLs under every key of the exposeReportUrls map; the platform exposure URL goes
     * out without macro substitution.
     */
    public final void reportExpose() {
        if (adBean != null && !exposeReported) {
            for (List<String> value : adBean.exposeReportUrls.values()) {
                for (int i = 0; i < value.size(); i++) {
                    AdDotReporter.sendDotUrl(replaceUrlMacros(value.get(i)), this);
                }
            }

            if (!TextUtils.isEmpty(adBean.mgcExposeReportUrl)) {
                AdDotReporter.sendDotUrl(adBean.mgcExposeReportUrl, null);
            }

            exposeReported = true;
        }
    }

    /**
     * Returns false so the event passes on; the ad image's touches are handled by the
     * AdTouchListener set in loadAdImage.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Fills placeholders from the last touch and from the device. Each one is replaced only if
     * present, so a URL without placeholders comes back unchanged.
     */
    public final String replaceUrlMacros(String url) {
        if (url.contains("{ABSOLUTE_COORD}")) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("down_x", downX);
            jsonObject.addProperty("down_y", downY);
            jsonObject.addProperty("up_x", upX);
            jsonObject.addProperty("up_y", upY);
            url = url.replace("{ABSOLUTE_COORD}", jsonObject.toString());
        }

        if (url.contains("{RELATIVE_COORD}")) {
            // Scales positions to thousandths of the ad's width and height using integer division.
            // For example, downX 300 on a width of 600 gives 500.
            int down_x = downX * 1000 / adBean.width;
            int down_y = downY * 1000 / adBean.height;
            int up_x = upX * 1000 / adBean.width;
            int up_y = upY * 1000 / adBean.height;

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("down_x", down_x);
            jsonObject.addProperty("down_y", down_y);
            jsonObject.addProperty("up_x", up_x);
            jsonObject.addProperty("up_y", up_y);
            url = url.replace("{RELATIVE_COORD}", jsonObject.toString());
        }

        if (url.contains("{UUID}")) {
            url = url.replace("{UUID}", DeviceInfo.getBaseIMEI(this.context));
        }

        // LONGITUDE is filled only when LATITUDE is also in the URL. If the location string has no
        // comma, the index fails before any replacement and both placeholders stay.
        if (url.contains("{LATITUDE}")) {
            try {
                // lng,lat
                String[] data = LocationUtil.getLngAndLat(context).split(",");
                url = url.replace("{LATITUDE}", data[1]);
                url = url.replace("{LONGITUDE}", data[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return url;
    }

    /**
     * Picks the action from the ad bean. A clickUrl is parsed as an intent URI and opened.
     * Otherwise adActionType 2 downloads, installs or opens an app, and any other type opens
     * alternateClickUrl with a VIEW intent.
     */
    public final void handleClick(Context context) {
        if (adBean == null) return;

        if (!TextUtils.isEmpty(adBean.clickUrl)) {
            try {
                Intent intent = Intent.parseUri(adBean.clickUrl, 0);
                // Adding BROWSABLE and clearing the component and selector restricts the parsed
                // intent to activities that accept browsable links, not a named target.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                if(intent.resolveActivity(context.getPackageManager()) != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else {
                    // When no activity handles the clickUrl intent, alternateClickUrl is tried as
                    // a plain VIEW intent instead.
                    Uri uri = Uri.parse(adBean.alternateClickUrl);

                    Intent intent2 = new Intent("android.intent.action.VIEW",
                            uri);

                    if(intent2.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent2);
                    }
                }
            } catch (Exception e) {
            }
        } else {
            //download
            if (adBean.adActionType == 2) {
                // The file name is the MD5 of the download URL, so the same URL always maps to the
                // same file in the app's external Downloads folder.
                String fileName = MD5.md5(adBean.alternateClickUrl) + ".apk";
                if (!TextUtils.isEmpty(adBean.dappPkgName)) {
                    if (!BaseAppUtil.isInstallApp(context, adBean.dappPkgName)) {
                        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                        if (file.exists()) {
                            // A file whose length equals dappSize counts as complete and is
                            // installed directly. A file of any other length with a non-zero
                            // downloadId counts as still downloading. Otherwise a fresh download
                            // starts and overwrites downloadId.
                            if (adBean.dappSize == file.length()) {
                                BaseAppUtil.installApk(context, file);
                                registerPackageReceiver(adBean.dappPkgName);
                                return;
                            }
                            else if (downloadId != 0) {
                                //downloading
                                return;
                            }
                        }

                        // The id is kept so repeat clicks during the download return early. The
                        // receiver is given the id, the file name and the package name.
                        downloadId = BaseAppUtil.downloadApk(context, adBean.alternateClickUrl, adBean.dappName, fileName);

                        reportDappStartDownload();
                        registerDownloadReceiver(downloadId, fileName, adBean.dappPkgName);
                    }else {
                        BaseAppUtil.openAppByPackageName(context, adBean.dappPkgName);
                        reportDappOpened();
                        return;
                    }
                }else {
                    // Without a package name the same download steps run, but a direct install
                    // registers no package receiver.
                    File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                    if (file.exists()) {
                        if (adBean.dappSize == file.length()) {
                            BaseAppUtil.installApk(context, file);
                            return;
                        }
                        else if (downloadId != 0) {
                            return;
                        }
                    }

                    downloadId = BaseAppUtil.downloadApk(context, adBean.alternateClickUrl, adBean.dappName,  fileName);

                    reportDappStartDownload();
                    registerDownloadReceiver(downloadId, fileName, adBean.dappPkgName);
                }
            }else {
                Uri uri = Uri.parse(adBean.alternateClickUrl);

                Intent intent = new Intent("android.intent.action.VIEW",
                        uri);

                if(intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        }
    }

    public final void setAdBean(MgcAdBean ad) {
        adBean = ad;
    }

    /**
     * Each call replaces the stored reference, so unregisterReceivers removes only the latest
     * download receiver.
     */
    public final void registerDownloadReceiver(long downloadId, String fileName, String pkgName) {
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        downloadReceiver = new DownloadCompleteReceiver(this, downloadId, fileName, pkgName);
        try {
            context.registerReceiver(downloadReceiver, intentFilter);
        } catch (Exception e) {
            // do nothing
        }
    }
}
