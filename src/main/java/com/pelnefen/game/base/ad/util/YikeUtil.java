/*
 * Two static helpers that share no state and need no call order. buildCommonParams gathers app and
 * device fields into an ordered map for a request. toMgcAdBeanList converts a parsed YikeAdResult
 * into MgcAdBeans, copying fields one to one and turning the video tracks into play checkpoints.
 */
package com.pelnefen.game.base.ad.util;

import android.content.Context;
import android.os.Build;

import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.bean.mgc.PlayPercentage;
import com.pelnefen.game.base.ad.bean.yike.YikeAdResult;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MacUtil;
import com.pelnefen.game.base.util.NetUtil;
import com.vallavan.lib.leto.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Yike's request parameters (the app and the device) and its ads as MgcAdBeans.
 */
public final class YikeUtil {

    /** The app's channel and package and the device; null when they can't be read. */
    public static Map<String, Object> buildCommonParams(Context context) {
        // Any exception from the lookups below makes the whole result null rather than a partial
        // map, so callers must handle null.
        try {
            // LinkedHashMap keeps insertion order, so the parameters are iterated in the order
            // they are put.
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("channel_id", BaseAppUtil.getChannelID(context));
            params.put("pack", context.getPackageName());
            params.put("os", "android");
            params.put("osv", DeviceInfo.SdkRelease());
            params.put("brand", Build.MANUFACTURER);
            params.put("model", Build.MODEL);
            params.put("imei", DeviceInfo.getIMEI(context));
            params.put("androidid", DeviceInfo.getAndroidID(context));
            params.put("mac", MacUtil.getMacAddress(context));
            params.put("ua", DeviceInfo.getUserAgent(context));
            params.put("sw", DeviceInfo.getPhoneWidth(context));
            params.put("sh", DeviceInfo.getPhoneHeight(context));
            params.put("network", NetUtil.getNetworkType(context));
            params.put("ip", DeviceInfo.getIPAddress(context));
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** One bean per ad, in order; a video ad gets its trackers at 0, 0.5 and 1 of its length. */
    public static List<MgcAdBean> toMgcAdBeanList(Context context, YikeAdResult result) {
        // A new list on every call, never null; it is empty when the reply has no ads.
        List<MgcAdBean> beans = new ArrayList<>();
        // result itself must not be null; only its ads list is checked.
        if (result.ads == null) {
            return beans;
        }
        for (YikeAdResult.YikeAd ad : result.ads) {
            MgcAdBean bean = new MgcAdBean();
            bean.adId = ad.adId;
            bean.adTitle = ad.title;
            bean.adTextContent = ad.desc;
            bean.adIcon = ad.icon;
            // The single icon URL fills all three icon fields of the bean.
            bean.adIconUrl = ad.icon;
            bean.dappIconUrl = ad.icon;
            bean.adPictureUrls = ad.images;
            bean.adActionType = ad.interactionType;
            // deeplink becomes clickUrl and the reply's clickUrl becomes alternateClickUrl. That
            // matches MgcAdBean's rule that a download (type 2) takes alternateClickUrl.
            bean.clickUrl = ad.deeplink;
            bean.alternateClickUrl = ad.clickUrl;
            bean.dappPkgName = ad.packageName;
            bean.dappName = ad.appName;
            bean.dappSize = ad.appSize;
            bean.fallbackAd = ad.fallback;
            // A missing tracks object is swapped for an empty one so the copies below need no null
            // checks; every report list then stays null.
            YikeAdResult.Tracks tracks = ad.tracks != null ? ad.tracks : new YikeAdResult.Tracks();
            // The map is always created, so with no show URLs it is empty, not null.
            bean.exposeReportUrls = new HashMap<>();
            if (tracks.show != null) {
                bean.exposeReportUrls.put("0", tracks.show);
            }
            bean.clickReportUrls = tracks.click;
            bean.dappStartDownloadReportUrls = tracks.downloadStart;
            bean.dappDownloadedReportUrls = tracks.downloaded;
            bean.dappInstalledReportUrls = tracks.installed;
            bean.dappOpenedReportUrls = tracks.opened;
            // The reply's VideoBean is shared, not copied, so the checkpoints are added to the
            // parsed object itself. Calling this twice on the same result appends three more.
            bean.video = ad.video;
            if (bean.video != null) {
                // 6: a video ad, as AdView numbers it
                bean.adType = 6;
                // Each checkpoint gets an empty list instead of null. For example, a reply with
                // only complete tracks gives entries at 0.0, 0.5 and 1.0, with the first two lists
                // empty.
                bean.video.playPercentage.add(new PlayPercentage(0.0, tracks.start != null ? tracks.start : new ArrayList<String>()));
                bean.video.playPercentage.add(new PlayPercentage(0.5, tracks.mid != null ? tracks.mid : new ArrayList<String>()));
                bean.video.playPercentage.add(new PlayPercentage(1.0, tracks.complete != null ? tracks.complete : new ArrayList<String>()));
            }
            beans.add(bean);
        }
        return beans;
    }
}
