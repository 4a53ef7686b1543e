/*
 * Extends WebViewClient only to hold the game's AppConfig, which subclasses reach through the
 * protected field.
 */
package com.vallavan.lib.leto.web;

import android.webkit.WebViewClient;

import com.vallavan.lib.leto.config.AppConfig;

/**
 * Base of the web view clients of a game's pages.
 */
public class AppWebViewClient extends WebViewClient {
    protected final AppConfig appConfig;

    public AppWebViewClient(AppConfig appConfig) {
        this.appConfig = appConfig;
    }
}
