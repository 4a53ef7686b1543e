/*
 * Binds AboutActivity's status spacer, title and version label to its fields, and wires the
 * version label and back button to click listeners built with this binding and the activity. Both
 * views are kept so unbind can detach their listeners. unbind clears every field and listener and
 * may run only once.
 */
package com.mironex.goodearnmajor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
    protected T target;
    private View versionCodeView;
    private View backView;

    @UiThread
    public AboutActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.statusLatout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLatout'", LinearLayout.class);
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
        // The version label is both a field and a click target, so it is looked up once as a plain
        // View, cast for the field and kept in versionCodeView.
        View view = Utils.findRequiredView(source, R.id.version_code, "field 'versionCode' and method 'onClick'");
        target.versionCode = Utils.castView(view, R.id.version_code, "field 'versionCode'", TextView.class);
        versionCodeView = view;
        view.setOnClickListener(new AboutActivityVersionClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new AboutActivityBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.statusLatout = null;
        t.barTitle = null;
        t.versionCode = null;
        versionCodeView.setOnClickListener(null);
        versionCodeView = null;
        backView.setOnClickListener(null);
        backView = null;
        target = null;
    }
}
