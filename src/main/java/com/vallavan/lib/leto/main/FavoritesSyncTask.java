/*
 * Pushes the favorites list, held as a JSON string, into the fragment's page by calling the page's
 * syncFavoritesList function through a javascript: URL.
 */
package com.vallavan.lib.leto.main;

final class FavoritesSyncTask implements Runnable
{
    final String json;
    final FragmentFavoritesLoadTask parent;
    
    FavoritesSyncTask(final FragmentFavoritesLoadTask parent, final String json) {
        super();
        this.parent = parent;
        this.json = json;
    }
    
    @Override
    public final void run() {
        // A null web view skips the call, and the list is not kept for later.
        if (parent.fragment.webView != null) {
            parent.fragment.webView.loadUrl("javascript:syncFavoritesList('" + toJsString(json) + "')");
        }
    }
    
    /**
     * Same escaping as ActivityGetCodeCallback. Quotes inside the JSON become \' and % becomes %25, so
     * the literal survives loadUrl.
     */
    static String toJsString(final String s) {
        // Sixteen spare characters leave room for a few escapes before the builder has to grow.
        final StringBuilder out = new StringBuilder(s.length() + 16);
        // Example: the text {"n":"it's 5%"} becomes {"n":"it\'s 5%25"}, which stays one
        // single-quoted JavaScript string.
        for (final char c : s.toCharArray()) {
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '\'': out.append("\\'"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                // JavaScript engines before ES2019 treat U+2028 and U+2029 as line terminators
                // inside string literals, so they are escaped the same way as newline and carriage
                // return.
                case '\u2028': out.append("\\u2028"); break;
                case '\u2029': out.append("\\u2029"); break;
                case '%': out.append("%25"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
