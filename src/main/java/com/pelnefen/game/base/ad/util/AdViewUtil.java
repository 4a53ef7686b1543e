/*
 * Builds the sorted query parameters for an AdView ad request from device, network and app data,
 * and signs them with an MD5 token. It also converts the parsed AdViewAdResult into MgcAdBean
 * objects, mapping ad type codes and copying video details for video ads.
 */
package com.pelnefen.game.base.ad.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.ad.bean.adview.Ad;
import com.pelnefen.game.base.ad.bean.adview.AdViewAdResult;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.bean.mgc.PlayPercentage;
import com.pelnefen.game.base.ad.bean.mgc.VideoBean;
import com.pelnefen.game.base.ad.bean.mgc.VideoExt;
import com.pelnefen.game.base.util.MD5Util;
import com.pelnefen.game.base.util.MacUtil;
import com.pelnefen.game.base.util.NetUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class AdViewUtil {

    /**
     * Synchronized on the AdViewUtil class, so concurrent callers build one map at a time. The
     * TreeMap keeps keys in alphabetical order, so any caller that iterates it gets them sorted.
     */
    public synchronized static TreeMap<String, String> buildRequestParams(Context context, String app_id, String app_key){
        TreeMap<String, String> params = new TreeMap<>();

        params.put("ver", "2.7.0"); //广告主要版本
        params.put("n", "1");//广告数量
        params.put("appid", app_id);
        params.put("html5", "2");
        params.put("secure", "1");//只显示安全的广告
        params.put("supmacro", "1");//是否支持macro
        params.put("supGdtUrl", "0");//是否支持优量汇url
        params.put("cachetime", "10");//媒体sdk预缓存的限时秒数
        params.put("posId", "10");
        params.put("pack", context.getPackageName());
        params.put("tab", "0");//屏幕方向，0竖屏 1横屏
        params.put("os", "0");
        params.put("bdr", DeviceInfo.SdkRelease());
        // Model, manufacturer and user agent are URL-encoded before being stored; the other device
        // values go in as returned.
        params.put("tp", getEncodedModel());
        params.put("brd", getEncodedManufacturer());
        params.put("ua", urlEncode(DeviceInfo.getUserAgent(context)));
        params.put("sw", DeviceInfo.getPhoneWidth(context));
        params.put("sh", DeviceInfo.getPhoneHeight(context));
        params.put("deny", DeviceInfo.getPhoneDensity(context));
        params.put("sn", DeviceInfo.getIMEI(context));
        params.put("andid", DeviceInfo.getAndroidID(context));
        params.put("mc", MacUtil.getMacAddress(context));
        String networkType = NetUtil.getNetworkType(context);
        // Both "none" and "unknown" are sent as an empty nt value rather than as those words.
        if ("none".equals(networkType ) || "unknown".equals(networkType)) {
            networkType = "";
        }
        params.put("nt", networkType);
        params.put("nop", NetUtil.getNop(context));
        params.put("country", DeviceInfo.getCountry(context));
        params.put("language", DeviceInfo.getMobileLanguage(context));
        params.put("imsi", DeviceInfo.getIMSIwithDefult(context));
        params.put("tm", "0");
        // The time is read once, so the time parameter and the token are built from the same
        // millisecond value.
        long currentTimeMillis = System.currentTimeMillis();
        params.put("time", String.valueOf(currentTimeMillis));
        // The token joins the values in this fixed order with a literal "0" between the SIM serial
        // and the package. For example, appid "A", serial "S", package "p", time 1000 and key "K"
        // give "AS0p1000K", which is then MD5-hashed.
        String token = app_id + DeviceInfo.getSimSerialNumber(context) + "0" + context.getPackageName() + currentTimeMillis + app_key;
        params.put("token", MD5Util.encode(token));

        return params;
    }


    /**
     * Strips all spaces before encoding, so "Some Brand" becomes "SomeBrand". An empty result or
     * an encoding error gives "".
     */
    private static String getEncodedManufacturer() {
        try {
            String manufacturer = Build.MANUFACTURER.replace(" ", "");
            if (TextUtils.isEmpty(manufacturer)) return "";
            return URLEncoder.encode(manufacturer, Charset.forName("UTF-8").name());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same steps as the manufacturer: spaces removed, then UTF-8 URL-encoded, with "" on an empty
     * value or an error.
     */
    private static String getEncodedModel() {
        try {
            String model = Build.MODEL.replace(" ", "");
            if (TextUtils.isEmpty(model)) return "";
            return URLEncoder.encode(model, Charset.forName("UTF-8").name());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Null or empty input is logged and returns "". Any exception during encoding also returns ""
     * rather than propagating.
     */
    private static String urlEncode(String content) {
        if (null == content || content.equals("")) {
            LetoTrace.d("URL Encode", "toURLEncoded error:" + content);

            return "";
        }

        try {
            // getBytes() uses the platform default charset, and the bytes are decoded again as
            // UTF-8 before encoding. URLEncoder turns spaces into "+", so "Mozilla/5.0 (Linux)"
            // becomes "Mozilla%2F5.0+%28Linux%29".
            return URLEncoder.encode(new String(content.getBytes(), "UTF-8"), "UTF-8");
        } catch (Exception ex) {
            LetoTrace.d("URL Encode", " error:" + content + " ---- exception: " + ex);

            return "";
        }
    }

    /**
     * Produces one bean per entry of adViewAdResult.ad, in the same order. The ad list must be
     * non-null for the loop to run.
     */
    public static List<MgcAdBean> toMgcAdBeans(AdViewAdResult adViewAdResult) {
        List<MgcAdBean> result = new ArrayList<>();
        for(Ad ad : adViewAdResult.ad) {
            MgcAdBean mgcAdBean = new MgcAdBean();
            mgcAdBean.adLogo = ad.adLogo;
            mgcAdBean.dappIconUrl = ad.dai;
            mgcAdBean.dappName = ad.dan;
            mgcAdBean.dappSize = ad.das;
            mgcAdBean.dappPkgName = ad.dpn;
            mgcAdBean.posId = ad.posId;
            mgcAdBean.adActionType = ad.act;
            mgcAdBean.adTextContent = ad.ate;
            mgcAdBean.adSubtitle = ad.ast;
            mgcAdBean.adTitle = ad.ati;
            mgcAdBean.adIcon = ad.adIcon;
            mgcAdBean.adActionIconUrl = ad.abi;
            mgcAdBean.adId = ad.adi;
            mgcAdBean.alternateClickUrl = ad.al;
            mgcAdBean.clickUrl = ad.dl;
            // These assignments copy references, so list fields such as the report URL lists are
            // shared with the source Ad, not duplicated.
            mgcAdBean.exposeReportUrls = ad.es;

            // Codes 0 to 2 map to adType 0; 3, 4, 100 and any unlisted code map to 1; 5 maps to 4;
            // 6 and 7 map to 5. For example, at = 7 gives adType 5 and also triggers the video
            // copy below.
            switch (ad.at) {
                case 0:
                    mgcAdBean.adType = 0;
                    break;
                case 1:
                    mgcAdBean.adType = 0;
                    break;
                case 2:
                    mgcAdBean.adType = 0;
                    break;
                case 3:
                    mgcAdBean.adType = 1;
                    break;
                case 4:
                    mgcAdBean.adType = 1;
                    break;
                case 5:
                    mgcAdBean.adType = 4;
                    break;
                case 6:
                    mgcAdBean.adType = 5;
                    break;
                case 7:
                    mgcAdBean.adType = 5;
                    break;
                case 100:
                    mgcAdBean.adType = 1;
                    break;
                default:
                    mgcAdBean.adType = 1;
                    break;
            }
            mgcAdBean.adIconUrl = ad.aic;
            mgcAdBean.adPictureUrls = ad.api;
            mgcAdBean.adHtmlContent = ad.xs;
            mgcAdBean.clickReportUrls = ad.ec;
            mgcAdBean.dappStartDownloadReportUrls = ad.surl;
            mgcAdBean.dappDownloadedReportUrls = ad.furl;
            mgcAdBean.dappInstalledReportUrls = ad.iurl;
            mgcAdBean.dappOpenedReportUrls = ad.ourl;
            mgcAdBean.lastResortClickUrl = ad.fallback;

            // Only codes 6 and 7 build a VideoBean, and for those ad.video must be present.
            if(ad.at == 6 || ad.at == 7) {
                mgcAdBean.video = new VideoBean();
                mgcAdBean.video.xmltype = ad.video.xmltype;
                mgcAdBean.video.vastxml = ad.video.vastxml;
                mgcAdBean.video.videourl = ad.video.videourl;
                mgcAdBean.video.iconurl = ad.video.iconurl;
                mgcAdBean.video.title = ad.video.title;
                mgcAdBean.video.desc = ad.video.desc;
                mgcAdBean.video.duration = ad.video.duration;
                mgcAdBean.video.width = ad.video.width;
                mgcAdBean.video.height = ad.video.height;
                mgcAdBean.video.playmonurls = ad.video.playmonurls;
                // The three tracker lists are paired with playback fractions 0.0, 0.5 and 1.0, in
                // that order, as entries appended to playPercentage.
                mgcAdBean.video.playPercentage.add(new PlayPercentage(0.0, ad.video.sptrackers));
                mgcAdBean.video.playPercentage.add(new PlayPercentage(0.5, ad.video.mptrackers));
                mgcAdBean.video.playPercentage.add(new PlayPercentage(1.0, ad.video.cptrackers));

                // ext is copied field by field only when the source has one; otherwise video.ext
                // keeps whatever the new VideoBean starts with.
                if(ad.video.ext != null) {
                    mgcAdBean.video.ext = new VideoExt();
                    mgcAdBean.video.ext.preimgurl = ad.video.ext.preimgurl;
                    mgcAdBean.video.ext.endhtml = ad.video.ext.endhtml;
                    mgcAdBean.video.ext.endimgurl = ad.video.ext.endimgurl;
                    mgcAdBean.video.ext.endiconurl = ad.video.ext.endiconurl;
                    mgcAdBean.video.ext.endtitle = ad.video.ext.endtitle;
                    mgcAdBean.video.ext.enddesc = ad.video.ext.enddesc;
                    mgcAdBean.video.ext.endbuttonurl = ad.video.ext.endbuttonurl;
                    mgcAdBean.video.ext.endbutton = ad.video.ext.endbutton;
                    mgcAdBean.video.ext.endcomments = ad.video.ext.endcomments;
                    mgcAdBean.video.ext.endrating = ad.video.ext.endrating;
                }
            }

            result.add(mgcAdBean);
        }

        return result;
    }
}
