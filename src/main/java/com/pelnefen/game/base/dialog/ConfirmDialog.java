/*
 * A confirm dialog whose views are looked up by resource name through MResource. Callers set the
 * message and listeners, and call setCancelText to show the second button.
 */
package com.pelnefen.game.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelnefen.game.base.util.MResource;

/**
 * A message with an OK button and, once it is given a text, a cancel button. It can't be
 * dismissed by tapping outside or by back: one of the buttons answers it.
 */
public class ConfirmDialog extends Dialog {
    private final TextView messageView;
    private final TextView okView;
    private final TextView cancelView;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout and the ids message, ok and cancel must exist, or the lookups below come back
        // unusable and the constructor fails.
        setContentView(MResource.getIdByName(context, "R.layout.leto_error_dialog"));
        setCancelable(false);
        messageView = findViewById(MResource.getIdByName(context, "R.id.message"));
        okView = findViewById(MResource.getIdByName(context, "R.id.ok"));
        cancelView = findViewById(MResource.getIdByName(context, "R.id.cancel"));
        // Hidden at first, so a dialog without a cancel text offers only OK.
        cancelView.setVisibility(View.GONE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Only forwards the click. The dialog does not dismiss itself, so the listener must dismiss
     * it.
     */
    public void setOkListener(View.OnClickListener listener) {
        okView.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    /**
     * Setting the text is the only thing that makes the cancel button visible.
     */
    public void setCancelText(String text) {
        cancelView.setText(text);
        cancelView.setVisibility(View.VISIBLE);
    }
}
