/*
 * Common form that ads are converted into; YikeUtil.toMgcAdBeanList, for one, fills it from a
 * YikeAdResult. Because it is Serializable, every object type it holds (VideoBean, FallbackAd,
 * PlayPercentage, VideoExt) implements Serializable too.
 */
package com.pelnefen.game.base.ad.bean.mgc;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One ad as the SDK shows it, whatever network it came from: its texts and images, what a tap
 * does (adActionType 2 downloads the app dappPkgName from alternateClickUrl, else clickUrl or
 * alternateClickUrl opens), the tracking URLs to call at each step, its video and where it came
 * from (finalAdFrom, appId, posId, the SDK's own dot URLs).
 */
@Keep
public class MgcAdBean implements Serializable {
    public String adLogo;
    public String dappIconUrl;
    public String dappName;
    public long dappSize;
    public String dappPkgName;
    public String posId;
    public String appId;
    public int adActionType;
    /**
     * 6 marks a video ad; YikeUtil sets it whenever the ad has a video.
     */
    public int adType;
    public String adTextContent;
    public String adSubtitle;
    public String adTitle;
    public String adIcon;
    /**
     * adIcon, adIconUrl and dappIconUrl may all hold the same URL, since YikeUtil copies one icon
     * into all three.
     */
    public String adIconUrl;
    public String adActionIconUrl;
    public String adId;
    public String adHtmlContent;
    public String alternateClickUrl;
    public String clickUrl;
    public String lastResortClickUrl;
    public List<String> adPictureUrls;
    /**
     * Keyed by a string; YikeUtil puts the show URLs under "0".
     */
    public Map<String, List<String>> exposeReportUrls;
    public List<String> clickReportUrls;
    public List<String> dappStartDownloadReportUrls;
    public List<String> dappDownloadedReportUrls;
    public List<String> dappInstalledReportUrls;
    public List<String> dappOpenedReportUrls;
    public String mgcExposeReportUrl;
    public String mgcClickReportUrl;
    public VideoBean video;
    public FallbackAd fallbackAd;
    public int width;
    public int height;
    public int finalAdFrom;
    public long loadTime;
}
