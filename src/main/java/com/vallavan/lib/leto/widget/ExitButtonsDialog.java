/*
 * Builds the shared two-button exit question on a dialog without a title. The constructor fills in
 * the message and both button labels. Each button first closes the dialog and then calls onFirst
 * or onSecond, which each subclass sends on to its own listener. Subclasses get their three
 * strings through text.
 */
package com.vallavan.lib.leto.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelnefen.game.base.util.MResource;

/**
 * The exit dialogs' common part: a question, a first button (keep something, then exit) and a
 * second one (just exit). Back or a tap outside only closes the dialog.
 */
abstract class ExitButtonsDialog extends Dialog {

    ExitButtonsDialog(Context context, String message, String first, String second) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout has to be set before any findViewById call, because the views exist only once
        // it is inflated.
        setContentView(MResource.getIdByName(context, "R.layout.leto_sdk_dialog_exit"));
        ((TextView) findViewById(MResource.getIdByName(context, "R.id.tv_msg"))).setText(message);
        TextView firstView = (TextView) findViewById(MResource.getIdByName(context, "R.id.mgc_sdk_btn_favorite_exit"));
        TextView secondView = (TextView) findViewById(MResource.getIdByName(context, "R.id.mgc_sdk_btn_exit"));
        firstView.setText(first);
        secondView.setText(second);
        firstView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means the callback always runs with the dialog already dismissed,
                // whichever button was tapped.
                dismiss();
                onFirst();
            }
        });
        secondView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSecond();
            }
        });
    }

    /**
     * Looks up a string resource by its name, e.g. "leto_exit" resolves "R.string.leto_exit". It
     * is static so that subclasses can call it inside super(...), before their own fields are set.
     */
    static String text(Context context, String name) {
        return context.getString(MResource.getIdByName(context, "R.string." + name));
    }

    abstract void onFirst();

    abstract void onSecond();
}
