/*
 * Converts the integral-wall task list into MgcAdBean objects for the IAdCallback. Every task
 * becomes an ad of type 5 with a filled-in video bean and end card. APP tasks are routed to their
 * download URL, and other tasks to their jump URL. A null list or a request failure becomes
 * onFail(-1, ...) with the localized no-data text.
 */
package com.pelnefen.game.base.ad.net;

import android.content.Context;

import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.bean.mgc.VideoBean;
import com.pelnefen.game.base.ad.bean.mgc.VideoExt;
import com.pelnefen.game.base.bean.MgcIntegralTaskResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.MResource;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

final class IntegralTaskDecode extends HttpCallbackDecode {

    final IAdCallback callback;
    final Context context;

    IntegralTaskDecode(Context context, Type type, IAdCallback callback, Context cxt) {
        super(context, null, type);
        this.callback = callback;
        this.context = cxt;
    }

    @Override
    public void onDataSuccess(Object data) {
        // This unchecked cast sits outside the try block, so wrong data throws here without
        // reaching the callback.
        List<MgcIntegralTaskResultBean> tasks = (List<MgcIntegralTaskResultBean>) data;
        try {
            // An empty list is not treated as a failure; it leads to onSuccess with an empty list.
            if (tasks != null) {
                List<MgcAdBean> adBeans = new ArrayList<>();
                for (MgcIntegralTaskResultBean bean : tasks) {
                    MgcAdBean adBean = new MgcAdBean();
                    adBean.adIcon = bean.mIconUrl;
                    adBean.adIconUrl = bean.mIconUrl;
                    adBean.adId = bean.mUniqueKey;
                    adBean.adTitle = bean.mMainTitle;
                    adBean.adSubtitle = bean.mSubTitle;
                    // Every task is given the same ad type, 5, whatever its own type.
                    adBean.adType = 5;
                    // A null mAdType throws here and the catch reports onFail with the exception
                    // message. The whole list is then lost, including tasks already converted.
                    if (bean.mAdType.equalsIgnoreCase("APP")) {
                        adBean.adActionType = 2;
                        adBean.dappPkgName = bean.mPkgName;
                        // APP tasks get an empty primary click URL, and their download URL goes
                        // into the alternate one.
                        adBean.clickUrl = "";
                        adBean.alternateClickUrl = bean.mDownloadUrl;
                        adBean.dappName = bean.mSubTitle;
                    } else {
                        adBean.clickUrl = bean.mJumpUrl;
                        adBean.alternateClickUrl = bean.mJumpUrl;
                    }
                    // The task carries no video metadata, so the type code, duration and size are
                    // fixed values or zero, and only the URL and icon come from the task.
                    adBean.video = new VideoBean();
                    adBean.video.xmltype = 2;
                    adBean.video.vastxml = "";
                    adBean.video.videourl = bean.mVideoUrl;
                    adBean.video.iconurl = bean.mIconUrl;
                    adBean.video.title = "";
                    adBean.video.desc = "";
                    adBean.video.duration = 0;
                    adBean.video.width = 0;
                    adBean.video.height = 0;
                    adBean.video.ext = new VideoExt();
                    adBean.video.ext.preimgurl = "";
                    adBean.video.ext.endhtml = "";
                    adBean.video.ext.endimgurl = "";
                    adBean.video.ext.endiconurl = bean.mIconUrl;
                    adBean.video.ext.endtitle = bean.mMainTitle;
                    adBean.video.ext.enddesc = bean.mSubTitle;
                    // This reads alternateClickUrl, so it must stay after the branch above: APP
                    // tasks get the download URL and other tasks get the jump URL.
                    adBean.video.ext.endbuttonurl = adBean.alternateClickUrl;
                    adBean.video.ext.endbutton = bean.mBtnText;
                    // Math.random is in [0, 1), so the count falls in [5000, 15000). For example,
                    // 0.25 gives 5000 + 2500 = 7500.
                    adBean.video.ext.endcomments = (long) (5000 + Math.random() * 10000);
                    adBean.video.ext.endrating = 5;
                    adBeans.add(adBean);
                }
                // The callback is called once, after every task has been converted.
                if (callback != null) {
                    callback.onSuccess(adBeans);
                }
            } else {
                if (callback != null) {
                    callback.onFail(-1, context.getResources().getString(MResource.getIdByName(context,"R.string.ad_no_data")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String errno, String strMsg) {
        if (callback != null) {
            callback.onFail(-1, context.getResources().getString(MResource.getIdByName(context,"R.string.ad_no_data")));
        }
    }

    @Override
    public void onFinish() {

    }
}
