/*
 * Copies a fetched GameModel onto a WebViewActivity's fields and views: download target, menu
 * flags, ad settings, version labels, subtitle and icon. It updates views directly, so it has to
 * be posted to the main thread. A null model leaves the activity unchanged.
 */
package com.vallavan.lib.leto.main;

import android.text.TextUtils;
import android.view.View;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.AppChannel;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GlideUtil;

final class ApplyGameModelTask implements Runnable {
    final WebViewActivity activity;
    final GameModel gameModel;

    ApplyGameModelTask(WebViewActivity activity, GameModel gameModel) {
        this.activity = activity;
        this.gameModel = gameModel;
    }

    @Override
    public final void run() {
        if (gameModel != null) {
            activity.apkUrl = gameModel.getApkurl();
            activity.apkPackageName = gameModel.getApkpackagename();
            activity.moreFlag = gameModel.getIs_more();
            activity.collectFlag = gameModel.getIs_collect();
            // Only an is_open_ad value of exactly 1 enables ads; any other value disables them.
            activity.gameConfig.setAdEnabled(gameModel.is_open_ad == 1);
            activity.gameConfig.setHighrewardcoin(gameModel.getHighrewardcoin());
            activity.versionView.setText(gameModel.getVersion());
            // The prefix is "t" when SdkApi targets the test server and "V" otherwise, followed by
            // Leto.getVersion().
            activity.versionText.setText((SdkApi.isTestServer ? "t" : "V") + Leto.getVersion());
            if (!TextUtils.isEmpty(activity.subtitle)) {
                activity.subtitleLayout.setVisibility(View.VISIBLE);
                activity.subtitleView.setText(activity.subtitle);
            } else {
                activity.subtitleLayout.setVisibility(View.GONE);
            }
            // On the QISHI channel the label changes and the version text is replaced by the host
            // app's own version name. Exceptions from the channel lookup are swallowed, so the
            // icon step still runs.
            try {
                if (AppChannel.QISHI.getValue().equalsIgnoreCase(BaseAppUtil.getChannelID(activity))) {
                    activity.labelView.setText("骑士助手: ");
                    activity.versionText.setText("V" + BaseAppUtil.getAppVersionName(activity));
                }
            } catch (Exception ignore) {
            }
            // The image is loaded only if the activity is alive, the model has an icon and the
            // icon view is visible. The URL loaded is activity.iconUrl, with a corner radius of
            // 13.
            if (!BaseAppUtil.isDestroy(activity) && !TextUtils.isEmpty(gameModel.getIcon())) {
                if (activity.iconView.getVisibility() == View.VISIBLE) {
                    GlideUtil.loadRoundedCorner(activity, activity.iconUrl, activity.iconView, 13);
                }
            }
        }
    }
}
