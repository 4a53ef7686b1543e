/*
 * Binds DownloadActivity's single image view and clears it in unbind; a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.mironex.goodearnmajor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;

public class DownloadActivity_ViewBinding<T extends DownloadActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DownloadActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.img = null;
            this.target = null;
        }
    }
}
