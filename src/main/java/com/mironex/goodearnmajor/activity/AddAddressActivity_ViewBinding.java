/*
 * Binds AddAddressActivity's status spacer, title, three input fields and submit button to its
 * fields, and routes submit taps to an AddAddressClickListener built with this binding and the
 * activity. unbind nulls each field, detaches the click listener and drops the target; a second
 * call throws IllegalStateException.
 */
package com.mironex.goodearnmajor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mironex.goodearnmajor.R;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
    protected T target;
    private View useAddressView;

    @UiThread
    public AddAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
        target.nameEd = Utils.findRequiredViewAsType(source, R.id.nameEd, "field 'nameEd'", EditText.class);
        target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phoneEd, "field 'phoneEd'", EditText.class);
        target.addressEd = Utils.findRequiredViewAsType(source, R.id.addressEd, "field 'addressEd'", EditText.class);
        // The submit button is fetched once as a plain View because it is used twice: it is cast
        // to TextView for the useAddress field and kept in useAddressView so unbind can remove its
        // listener.
        View view = Utils.findRequiredView(source, R.id.use_address, "field 'useAddress' and method 'onClilck'");
        target.useAddress = Utils.castView(view, R.id.use_address, "field 'useAddress'", TextView.class);
        useAddressView = view;
        view.setOnClickListener(new AddAddressClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.statusLayout = null;
        t.barTitle = null;
        t.nameEd = null;
        t.phoneEd = null;
        t.addressEd = null;
        t.useAddress = null;
        // Detaching the listener before dropping the reference means the view no longer holds the
        // listener, which holds this binding and the activity.
        useAddressView.setOnClickListener(null);
        useAddressView = null;
        target = null;
    }
}
