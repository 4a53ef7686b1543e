/*
 * Handles the result of an ad request for the rewarded video module. A failure or an empty list
 * marks the module unloaded, reports a failed load and moves on to the next ad strategy. A
 * non-empty list reports success, picks one ad, and tags it with its origin and config ids. It
 * then reports the ad and posts LoadedNotifyTask to the main thread.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;
import android.text.TextUtils;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.net.IAdCallback;
import com.pelnefen.game.base.statistic.IntegralTaskReportManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DialogUtil;

import java.util.List;

final class AdLoadCallback implements IAdCallback {
   final RewardedVideoModule module;
   final int adOrigin;
   final AdConfig config;

   AdLoadCallback(RewardedVideoModule module, int adOrigin, AdConfig config) {
      this.module = module;
      this.adOrigin = adOrigin;
      this.config = config;
   }

   public final void onFail(int code, String message) {
      LetoTrace.d("RewardedVideoAdModule", "load video fail: " + message);
      this.module.adLoaded = false;
      this.module.adShown = false;
      // The final argument is 1 on both failure paths and 0 on the success path.
      IntegralTaskReportManager.sendLoadedIntegralTask(this.module.mContext, this.module.appConfig.getClientKey(), this.module.appConfig.getAppId(), this.adOrigin, null, this.config.id, 1);
      this.module.tryNextAdStrategy();
   }

   public final void onSuccess(List<MgcAdBean> adList) {
      DialogUtil.dismissDialog();
      // Null and empty lists take the same steps as onFail.
      if (adList != null && adList.size() > 0) {
         IntegralTaskReportManager.sendLoadedIntegralTask(this.module.mContext, this.module.appConfig.getClientKey(), this.module.appConfig.getAppId(), this.adOrigin, null, this.config.id, 0);
         Context context = this.module.mContext;
         MgcAdBean selected = null;
         if (adList != null && adList.size() != 0) {
            for (MgcAdBean bean : adList) {
               // skip download ads without a package name or whose app is already installed
               if (bean.adActionType == 2) {
                  String dappPkgName = bean.dappPkgName;
                  if (TextUtils.isEmpty(dappPkgName) || BaseAppUtil.isInstallApp(context, dappPkgName)) {
                     continue;
                  }
               }
               selected = bean;
               break;
            }
            // If every entry was skipped, the first entry is used anyway. For example, [download
            // with app installed, web ad] picks the web ad, but [download with app installed]
            // alone still picks that entry.
            if (selected == null) {
               selected = adList.get(0);
            }
         }
         // These flags and fields are set before the post, so the main-thread task runs after the
         // module already holds the chosen ad.
         this.module.adBean = selected;
         this.module.adLoaded = true;
         this.module.adLoading = false;
         this.module.adBean.finalAdFrom = this.adOrigin;
         this.module.adBean.appId = this.config.getApp_id();
         this.module.adBean.posId = this.config.getVideo_pos_id();
         this.module.reportAdDot(this.config.id);
         MainThreadPoster.getHandler().post(new LoadedNotifyTask(this));
      } else {
         this.module.adLoaded = false;
         this.module.adShown = false;
         IntegralTaskReportManager.sendLoadedIntegralTask(this.module.mContext, this.module.appConfig.getClientKey(), this.module.appConfig.getAppId(), this.adOrigin, null, this.config.id, 1);
         this.module.tryNextAdStrategy();
      }

   }
}
