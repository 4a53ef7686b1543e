/*
 * Web view client that links a page's loading to the host activity's loading UI, to statistics
 * reports and to a timed reload. onPageStarted shows loading, reports the start and posts
 * page.reloadRunnable to run after 5000 ms. onPageFinished removes that runnable, hides loading
 * and reports success, so the runnable fires only when a load takes longer than five seconds. Load
 * errors are only logged.
 */
package com.vallavan.lib.leto.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.web.AppWebViewClient;
import com.pelnefen.game.base.statistic.LoginStepEvent;
import com.pelnefen.game.base.statistic.ReportTaskManager;
import com.pelnefen.game.base.statistic.StatisticEvent;

final class PageWebViewClient extends AppWebViewClient {
    final Context context;
    final Page page;

    PageWebViewClient(Page page, AppConfig appConfig, Context context) {
        super(appConfig);
        this.page = page;
        this.context = context;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        LetoTrace.d("PageWebView", "onPageFinished");
        // Removing the pending runnable is what stops the timed reload. A load that never finishes
        // leaves it armed.
        this.page.handler.removeCallbacks(this.page.reloadRunnable);
        // The loading overlay is touched only when the context is a LetoActivity that is not
        // destroyed.
        if (this.context != null && (this.context instanceof Activity) && !((Activity) this.context).isDestroyed()) {
            if (this.context instanceof LetoActivity) {
                ((LetoActivity) this.context).hideLoading();
            }
        }
        // Unlike the start report, the success report is sent whatever kind of context this is.
        ReportTaskManager reportManager = this.page.pageHost.getReportManager();
        if (reportManager != null) {
            reportManager.sendEvent(this.context, StatisticEvent.LETO_GAME_START.ordinal(), LoginStepEvent.PAGE_WEBVIEW_START_SUCCESS.ordinal(), 2, null);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        LetoTrace.d("PageWebView", "onPageStarted");
        if (this.context != null && (this.context instanceof Activity) && !((Activity) this.context).isDestroyed()) {
            if (this.context instanceof LetoActivity) {
                ((LetoActivity) this.context).showLoading();
            }
            ReportTaskManager reportManager = this.page.pageHost.getReportManager();
            if (reportManager != null) {
                reportManager.sendEvent(this.context, StatisticEvent.LETO_GAME_START.ordinal(), LoginStepEvent.PAGE_WEBVIEW_START.ordinal(), 2, null);
            }
            // The delayed post happens only inside the activity check. A context that is not a
            // live activity gets no timed reload, and the removal above has nothing to remove.
            this.page.handler.postDelayed(this.page.reloadRunnable, 5000);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // WebResourceError.getDescription needs API 23 (M), so older devices log only the request
        // url.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LetoTrace.d("PageWebView", "onReceivedError: " + webResourceError.getDescription());
        }
        LetoTrace.d("PageWebView", "onReceivedError: " + webResourceRequest.getUrl());
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        LetoTrace.d("PageWebView", "onReceivedSslError");
        // The request that hit the certificate error is cancelled first, and only then does the
        // superclass handler run.
        sslErrorHandler.cancel();
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }
}
