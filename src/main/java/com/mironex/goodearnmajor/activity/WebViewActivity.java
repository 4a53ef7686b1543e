/*
 * Shows a web page whose URL comes from the "link" extra, in one of two modes chosen by the
 * boolean "user" extra. In user mode the page loads with a default WebViewClient under the "title"
 * extra, and back or bar_left closes the screen. Otherwise setupWebView enables JavaScript and
 * zoom and installs the two client fields, and the close button appears. In that mode back and
 * bar_left reload the starting URL instead of leaving.
 */
package com.mironex.goodearnmajor.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.mvp.mvp.XActivity;
import com.mironex.goodearnmajor.utils.StatusBarUtils;

public class WebViewActivity extends XActivity {
    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.bar_title)
    public TextView barTitle;
    @BindView(R.id.bar_close)
    public ImageView barClose;
    private String url;
    /**
     * Set once from the intent. It decides both the setup in initData and what back and bar_left
     * do.
     */
    private boolean fromUser;
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;

    @Override
    public int getLayoutId() {
        return R.layout.act_webview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("link");
        fromUser = getIntent().getBooleanExtra("user", false);
        String title = getIntent().getStringExtra("title");
        statusLayout.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(context);
        if (fromUser) {
            barTitle.setText(title);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        } else {
            setupWebView(webView);
            barClose.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
            barTitle.setText(webView.getTitle());
        }

    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @OnClick({R.id.bar_left, R.id.bar_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_left:
                if (fromUser) {
                    finish();
                } else {
                    webView.loadUrl(url);
                }
                break;
            case R.id.bar_close:
                // Result code 100 separates this exit from the user-mode finish through bar_left
                // or back, which sets no result.
                setResult(100);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        }
        // Back is always consumed here by returning true. Outside user mode it reloads the start
        // URL, so the close button is the only way out of the screen.
        if (fromUser) {
            finish();
        } else {
            webView.loadUrl(url);
        }
        return true;
    }


    /**
     * Field initializers run at construction, before initData, so setupWebView can attach these
     * two clients. In user mode they are never installed.
     */
    WebChromeClient chromeClient = new WebViewTitleClient(this);

    WebViewClient webViewClient = new WebViewUrlClient(this);

    private void setupWebView(WebView view) {
        if (view != null) {
            WebSettings webSettings = view.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBlockNetworkImage(false);
            // setMixedContentMode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            view.setWebChromeClient(chromeClient);
            view.setWebViewClient(webViewClient);
        }
    }
}
