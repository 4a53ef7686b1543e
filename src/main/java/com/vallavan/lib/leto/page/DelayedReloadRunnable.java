/*
 * When run, reloads the page with its stored url and params through the static Page.reloadPage.
 */
package com.vallavan.lib.leto.page;

final class DelayedReloadRunnable implements Runnable {
    final Page page;

    DelayedReloadRunnable(Page page) {
        this.page = page;
    }

    @Override
    public final void run() {
        Page.reloadPage(this.page, this.page.url, this.page.params);
    }
}
