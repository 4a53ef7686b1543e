/*
 * Binds WebViewActivity's webView, barTitle, barClose and statusLayout fields from the given root
 * and attaches listeners to bar_close and bar_left. bar_left has no activity field, so it is held
 * only in barLeftView. unbind nulls the fields, detaches both listeners and clears target, after
 * which a second call throws IllegalStateException.
 */
package com.mironex.goodearnmajor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
    protected T target;

    private View barCloseView;
    private View barLeftView;

    @UiThread
    public WebViewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
        // bar_close is found once and stored both as the activity's barClose field and as
        // barCloseView, so unbind removes the listener from the same object it was set on.
        view = Utils.findRequiredView(source, R.id.bar_close, "field 'barClose' and method 'onClick'");
        target.barClose = Utils.castView(view, R.id.bar_close, "field 'barClose'", ImageView.class);
        barCloseView = view;
        view.setOnClickListener(new WebViewCloseClickListener(this, target));
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bar_left, "method 'onClick'");
        barLeftView = view;
        view.setOnClickListener(new WebViewBarLeftClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView = null;
        target.barTitle = null;
        target.barClose = null;
        target.statusLayout = null;

        barCloseView.setOnClickListener(null);
        barCloseView = null;
        barLeftView.setOnClickListener(null);
        barLeftView = null;

        this.target = null;
    }
}
