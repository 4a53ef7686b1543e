/*
 * Answers a web page's user check by calling its checkUserNotify JavaScript function on the
 * fragment's WebView. A success passes the member id. A failure opens the host's custom login,
 * with a UserNotifyHolder to carry the flow on, or passes an empty id when the host has no login.
 */
package com.vallavan.lib.leto.main;

import android.content.Context;
import android.text.TextUtils;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.vallavan.lib.leto.Leto;

/**
 * The page's checkUser on WebViewFragment: a signed-in user's member id goes to checkUserNotify.
 * Without one, the host app's login is asked for (UserNotifyHolder answers the page); a host with
 * no login of its own gets the page an empty id.
 */
final class UserCheckCallback extends HttpCallbackDecode<LoginResultBean> {
    final WebViewFragment fragment;

    UserCheckCallback(WebViewFragment fragment, Context context, String authKey) {
        super(context, authKey);
        this.fragment = fragment;
    }

    @Override
    public final void onDataSuccess(LoginResultBean model) {
        // A success with no member id, or after the WebView is gone, sends nothing to the page.
        if (model != null && !TextUtils.isEmpty(model.getMem_id()) && fragment.webView != null) {
            // The id goes into single quotes as it stands, so id 42 runs checkUserNotify('42').
            fragment.webView.loadUrl("javascript:checkUserNotify('" + model.getMem_id() + "')");
        }
    }

    @Override
    public final void onFailure(String code, String msg) {
        // The base class's failure handling runs first.
        super.onFailure(code, msg);
        // A login callback that is set means the host app has its own login.
        if (Leto.getInstance().getLoginCallBack() != null) {
            Leto.getInstance().showCustomLogin(fragment.getActivity(), new UserNotifyHolder(this));
        } else if (fragment.webView != null) {
            fragment.webView.loadUrl("javascript:checkUserNotify('')");
        }
    }
}
