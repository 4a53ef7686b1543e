/*
 * Listens for LoginCodeInteract's result on behalf of WebViewActivity. A failure is only logged. A
 * non-empty code is escaped by toJsString and delivered by loading a javascript: URL that calls
 * getCodeNotify with it as a single-quoted string.
 */
package com.vallavan.lib.leto.main;

import android.text.TextUtils;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.interact.LoginCodeInteract;

/**
 * Passes a login code from LoginCodeInteract to the page's getCodeNotify function.
 */
final class ActivityGetCodeCallback implements LoginCodeInteract.LoginCodeListener
{
    final WebViewActivity activity;
    
    ActivityGetCodeCallback(final WebViewActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onFail(final String msg) {
        LetoTrace.d(activity.TAG, "getCode fail: " + msg);
    }
    
    @Override
    public final void onSuccess(final String code) {
        // An empty code, or a WebView that is already null, sends nothing to the page.
        if (!TextUtils.isEmpty(code) && activity.webView != null) {
            activity.webView.loadUrl("javascript:getCodeNotify('" + toJsString(code) + "')");
        }
    }
    
    /**
     * Escapes text for a single-quoted JavaScript literal: a'b\c becomes a\'b\\c, so the code can
     * never close the literal early. Each character is mapped once, so output is never escaped
     * twice.
     */
    private static String toJsString(final String s) {
        final StringBuilder out = new StringBuilder(s.length() + 16);
        for (final char c : s.toCharArray()) {
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '\'': out.append("\\'"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                // U+2028 and U+2029 end a line inside a JS string literal, so they are escaped
                // like \n.
                case '\u2028': out.append("\\u2028"); break;
                case '\u2029': out.append("\\u2029"); break;
                // loadUrl percent-decodes javascript: URLs, so % is sent as %25 to arrive as a
                // literal %.
                case '%': out.append("%25"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
