/*
 * Shows or hides the fragment's back button and its divider together, depending on whether the web
 * view has history to go back to.
 */
package com.vallavan.lib.leto.main;

import android.view.View;

final class BackButtonVisibilityUpdater implements Runnable
{
    final WebViewFragmentClient client;
    
    BackButtonVisibilityUpdater(final WebViewFragmentClient client) {
        super();
        this.client = client;
    }
    
    @Override
    public final void run() {
        if (client.fragment.webView.canGoBack()) {
            client.fragment.backButton.setVisibility(View.VISIBLE);
            client.fragment.backDivider.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the space of both views in the layout, so the bar
            // does not reflow when they appear.
            client.fragment.backButton.setVisibility(View.INVISIBLE);
            client.fragment.backDivider.setVisibility(View.INVISIBLE);
        }
    }
}
