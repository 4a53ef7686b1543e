/*
 * Shows a dialog without a title, built from the general dialog layout, and fills its title,
 * message and action button text from the constructor's arguments. The single button is the only
 * way the listener is reached.
 */
package com.vallavan.lib.leto.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelnefen.game.base.util.MResource;

/**
 * A notice (title and message) with one action button, which closes it and tells the listener.
 */
public class NoticeDialog extends Dialog {

    public interface OnActionListener {
        void onAction();
    }

    public NoticeDialog(Context context, String title, String message, String action, final OnActionListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(MResource.getIdByName(context, "R.layout.leto_general_dialog"));
        ((TextView) findViewById(MResource.getIdByName(context, "R.id.title"))).setText(title);
        ((TextView) findViewById(MResource.getIdByName(context, "R.id.message"))).setText(message);
        TextView actionView = (TextView) findViewById(MResource.getIdByName(context, "R.id.ok"));
        actionView.setText(action);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onAction runs. The listener must not be null,
                // because it is called without a check; it is final so the anonymous click handler
                // can hold it.
                dismiss();
                listener.onAction();
            }
        });
    }
}
