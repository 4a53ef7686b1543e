/*
 * Delivers a login code to a fragment's web page. On success, a non-empty code is escaped into a
 * single-quoted JavaScript literal and passed to the page's getCodeNotify function. On failure,
 * the message is only logged under the fragment's tag.
 */
package com.vallavan.lib.leto.main;

import android.text.TextUtils;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.interact.LoginCodeInteract;

final class GetCodeCallback implements LoginCodeInteract.LoginCodeListener {
    final WebViewFragment fragment;

    GetCodeCallback(final WebViewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onSuccess(final String code) {
        // Nothing is sent when the code is null or empty, or when the fragment has no web view.
        if (!TextUtils.isEmpty(code) && this.fragment.webView != null) {
            this.fragment.webView.loadUrl("javascript:getCodeNotify(" + jsString(code) + ")");
        }
    }

    private static String jsString(final Object value) {
        final String s = String.valueOf(value);
        final StringBuilder sb = new StringBuilder(s.length() + 2).append('\'');
        for (int i = 0; i < s.length(); i++) {
            final char c = s.charAt(i);
            if ((c < 128 && Character.isLetterOrDigit(c)) || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                final String hex = Integer.toHexString(c);
                sb.append("\\u");
                // Zero-pads the hex to four digits. A char never exceeds 0xFFFF, so the escape is
                // never longer.
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.append('\'').toString();
    }
    
    @Override
    public final void onFail(final String msg) {
        LetoTrace.d(this.fragment.TAG, "getCode fail: " + msg);
    }
}
