/*
 * Copies a loaded game model onto the fragment's fields, ad and reward config and info views, then
 * refreshes the UI. A null model leaves everything untouched.
 */
package com.vallavan.lib.leto.main;

import android.text.TextUtils;
import android.view.View;

import com.vallavan.lib.leto.Leto;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.GlideUtil;

final class GameInfoApplyRunnable implements Runnable {
    final WebViewFragment fragment;
    final GameModel model;

    GameInfoApplyRunnable(final WebViewFragment webViewFragment, final GameModel model) {
        this.fragment = webViewFragment;
        this.model = model;
    }

    public final void run() {
        if (this.model != null) {
            this.fragment.packageUrl = this.model.getPackageurl();
            this.fragment.apkUrl = this.model.getApkurl();
            this.fragment.apkPackageName = this.model.getApkpackagename();
            this.fragment.isMore = this.model.getIs_more();
            this.fragment.isCollect = this.model.getIs_collect();
            // Only an is_open_ad value of 1 enables ads; any other value disables them.
            this.fragment.appConfig.setAdEnabled(this.model.is_open_ad == 1);
            this.fragment.appConfig.setHighrewardcoin(this.model.getHighrewardcoin());
            this.fragment.gameVersionView.setText(this.model.getVersion());
            // A "t" prefix marks the test server, so version 3.1 would show as "t3.1".
            this.fragment.sdkVersionView.setText((SdkApi.isTestServer ? "t" : "") + Leto.getVersion());
            // The icon is loaded only when the model has an icon and the icon view is visible. It
            // is loaded from fragment.iconUrl with corner radius 13.
            if (!TextUtils.isEmpty(this.model.getIcon()) && this.fragment.iconView.getVisibility() == View.VISIBLE) {
                GlideUtil.loadRoundedCorner(this.fragment.getActivity(), this.fragment.iconUrl, this.fragment.iconView, 13);
            }
            this.fragment.refreshUi();
        }
    }
}
