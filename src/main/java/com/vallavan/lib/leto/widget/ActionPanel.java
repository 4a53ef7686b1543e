/*
 * Builds a one-button dialog from the shared general layout: it sets the title, hides the message
 * view and turns the ok view into the action button. The click handler dismisses the panel before
 * calling the listener, so the listener can open another dialog without this one still showing.
 */
package com.vallavan.lib.leto.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelnefen.game.base.util.MResource;

/**
 * A panel about a game (its name) with one action button, which closes the panel and tells the
 * listener.
 */
public class ActionPanel extends Dialog {

    public interface ActionListener {
        void onAction();
    }

    public ActionPanel(Context context, String title, String action, final ActionListener listener) {
        super(context);
        // Must come before setContentView, since window features can't be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(MResource.getIdByName(context, "R.layout.leto_general_dialog"));
        ((TextView) findViewById(MResource.getIdByName(context, "R.id.title"))).setText(title);
        findViewById(MResource.getIdByName(context, "R.id.message")).setVisibility(View.GONE);
        TextView actionView = (TextView) findViewById(MResource.getIdByName(context, "R.id.ok"));
        actionView.setText(action);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // listener must not be null, or the click throws after the panel has already
                // closed.
                listener.onAction();
            }
        });
    }
}
