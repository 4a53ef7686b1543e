/*
 * Web view client for WebViewFragment that shows a progress view while pages load, keeps the back
 * button in step with page history, and sends non-web URLs to other apps. Page start and finish
 * switch progressView between VISIBLE and GONE, but only when showProgress is set, and a finished
 * page also calls WebViewFragment.onPageLoaded. Each request that reaches the string-URL
 * interception method posts BackButtonVisibilityUpdater to the main thread.
 */
package com.vallavan.lib.leto.main;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

final class WebViewFragmentClient extends WebViewClient
{
    final WebViewFragment fragment;
    
    WebViewFragmentClient(final WebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void onFormResubmission(final WebView webView, final Message dontResend, final Message resend) {
        // Sends the resend message, so a resubmitted form is posted again (the default would send
        // the do-not-resend one).
        resend.sendToTarget();
    }
    
    @Override
    public final void onPageFinished(final WebView webView, final String s) {
        super.onPageFinished(webView, s);
        WebViewFragment.onPageLoaded(this.fragment.webView);
        if (this.fragment.showProgress && this.fragment.progressView.getVisibility() == View.VISIBLE) {
            this.fragment.progressView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public final void onPageStarted(final WebView webView, final String s, final Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        LetoTrace.e("Webview onPageStarted", "url=" + s);
        if (this.fragment.showProgress && this.fragment.progressView.getVisibility() == View.GONE) {
            this.fragment.progressView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * The default implementation of this overload calls the string-URL overload below, so the back
     * button update still runs on API 21 and later.
     */
    @TargetApi(21)
    public final WebResourceResponse shouldInterceptRequest(final WebView webView, final WebResourceRequest webResourceRequest) {
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }
    
    public final WebResourceResponse shouldInterceptRequest(final WebView webView, final String s) {
        // The web view calls shouldInterceptRequest on a background thread, so the view update is
        // posted to the main looper instead of running here.
        new Handler(Looper.getMainLooper()).post(new BackButtonVisibilityUpdater(this));
        return super.shouldInterceptRequest(webView, s);
    }
    
    public final boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
        LetoTrace.e(this.fragment.TAG, "url=" + s);
        // Returning false lets the web view load URLs starting with http, https or ftp itself. A
        // URL such as tel:123 or mailto:a@b goes to an ACTION_VIEW intent instead.
        if (s.startsWith("http") || s.startsWith("https") || s.startsWith("ftp")) {
            return false;
        }
        // other schemes are handed to an external application
        try {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(s));
            webView.getContext().startActivity(intent);
            return true;
        }
        catch (ActivityNotFoundException ex) {
            // When no app can handle the URL, a toast says so and true is still returned, so the
            // web view does not try to load it.
            ToastUtil.s(webView.getContext(), this.fragment.getResources().getString(MResource.getIdByName(this.fragment.getActivity(), "R.string.leto_error_no_application_to_open_url")));
            return true;
        }
    }
}
