/*
 * Shows an ad's detail content in a full-screen dialog, either as a page in a WebView or as a
 * single image, with a close icon. Taps on the web view or image, and calls from the page's
 * JavaScript, report onConfirm to the stored listener. The close icon reports onCancel and
 * dismisses the dialog. showWebDetail builds a new dialog on each call, and hide dismisses the
 * current one.
 */
package com.vallavan.lib.leto.api.rewardedvideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.vallavan.lib.leto.api.constant.Constant;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.vallavan.lib.leto.widget.CustomDialog;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;

public final class WebDetailDialog {
    /**
     * Current dialog: null before the first show and after hide. The click listeners dismiss
     * through it.
     */
    Dialog dialog;
    private WebView webView;
    /**
     * Kept on the instance so ImageJsInterface reads whichever listener the latest showWebDetail
     * call stored.
     */
    WebDialogListener listener;
    private ImageView imageView;
    private ImageView closeButton;

    public final void showWebDetail(Context context, String content, int contentType, WebDialogListener listener) {
        // A null context returns before anything is stored or shown.
        if (context == null) {
            return;
        }

        this.listener = listener;

        try {
            // A dialog that is showing is dismissed and dropped first; one that is not showing is
            // simply replaced below.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }

            View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_ad_layout_video_yk"), null);
            dialog = new CustomDialog(context, MResource.getIdByName(context, "R.style.LetoCustomDialog"));
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = DeviceInfo.getWidth(context);
            attributes.height = DeviceInfo.getHeight(context);
            window.setBackgroundDrawableResource(MResource.getIdByName(context, "R.color.mgc_sdk_white"));
            closeButton = view.findViewById(MResource.getIdByName(context, "R.id.iv_close"));
            imageView = view.findViewById(MResource.getIdByName(context, "R.id.iv_image"));
            webView = view.findViewById(MResource.getIdByName(context, "R.id.wv_detail"));
            // Page scripts can call imagelistener.openImage(...), which forwards to the listener's
            // onConfirm.
            this.webView.addJavascriptInterface(new ImageJsInterface(context), "imagelistener");
            this.webView.getSettings().setLoadsImagesAutomatically(true);
            this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
            this.webView.getSettings().setAllowFileAccess(true);
            this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
            this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.getSettings().setDisplayZoomControls(false);
            this.webView.getSettings().setDatabaseEnabled(true);
            this.webView.getSettings().setSupportMultipleWindows(false);
            this.webView.getSettings().setAppCacheEnabled(true);
            this.webView.getSettings().setDomStorageEnabled(true);
            this.webView.getSettings().setDatabaseEnabled(true);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            this.webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
            this.webView.getSettings().setGeolocationEnabled(true);
            this.webView.getSettings().setUseWideViewPort(true);
            this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            this.webView.getSettings().setSupportZoom(true);
            // Page loading events go to DetailWebViewClient, which is given this dialog.
            this.webView.setWebViewClient(new DetailWebViewClient(this));
            // the content is HTML markup, an image address or otherwise a page address
            if (contentType == Constant.yk_type_html) {
                imageView.setVisibility(View.GONE);
                // The HTML text is loaded with no base URL, so relative links in it have nothing
                // to resolve against.
                this.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            } else if (contentType == Constant.yk_type_url) {
                imageView.setVisibility(View.GONE);
                this.webView.loadUrl(content);
            } else if (contentType == Constant.yk_type_image) {
                // For an image, the web view is hidden and GlideUtil loads the address into the
                // image view; the other branches hide the image view instead.
                this.webView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                GlideUtil.load(context, content, imageView);
            } else {
                imageView.setVisibility(View.GONE);
                this.webView.loadUrl(content);
            }

            // Tapping the web view or the image confirms but leaves the dialog open; only the
            // close icon dismisses it.
            this.webView.setOnClickListener(new WebViewClickListener(this, listener));
            imageView.setOnClickListener(new ImageClickListener(this, listener));
            closeButton.setOnClickListener(new WebCloseClickListener(this, listener));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses and drops the dialog only while it is showing; a dialog that is not showing keeps
     * its reference.
     */
    public final void hide() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface WebDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Inner class, so openImage reads the enclosing dialog's current listener at call time.
     */
    public final class ImageJsInterface {
        private Context context;

        public ImageJsInterface(Context context) {
            this.context = context;
        }

        /**
         * JavaScript calls this on a WebView thread rather than the main thread, so onConfirm runs
         * there too. The image argument is not read.
         */
        @JavascriptInterface
        public final void openImage(String image) {
            if (WebDetailDialog.this.listener != null) {
                WebDetailDialog.this.listener.onConfirm();
            }

        }
    }
}
