/*
 * Wraps a Dialog with the SDK's styled layout: the context-only constructor applies the
 * LetoCustomDialog style, inflates the layout and wires every button to close the dialog. The
 * setters change texts, colours and visibility and replace a button's listener, so they need that
 * constructor; with the theme constructor the views stay null. Every button listener is a
 * ButtonListener, so a caller's listener runs first and the dialog is dismissed after it.
 */
package com.vallavan.lib.leto.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.pelnefen.game.base.util.MResource;

/**
 * The SDK's dialog: made with a theme only, it shows what the caller puts in it; made with a
 * context, it is a message with a title, a close mark and a negative and a positive button, each
 * of which tells its listener and closes the dialog.
 */
public class CustomDialog extends Dialog {
    private TextView titleView;
    private TextView closeView;
    private TextView messageView;
    private TextView negativeView;
    private TextView positiveView;

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CustomDialog(Context context) {
        // Delegating first applies the style before the content view is set.
        this(context, MResource.getIdByName(context, "R.style.LetoCustomDialog"));
        setContentView(MResource.getIdByName(context, "R.layout.leto_custom_dialog"));
        titleView = (TextView) findViewById(MResource.getIdByName(context, "R.id.title"));
        closeView = (TextView) findViewById(MResource.getIdByName(context, "R.id.iv_close"));
        messageView = (TextView) findViewById(MResource.getIdByName(context, "R.id.message"));
        negativeView = (TextView) findViewById(MResource.getIdByName(context, "R.id.cancel"));
        positiveView = (TextView) findViewById(MResource.getIdByName(context, "R.id.ok"));
        // Until a setter replaces them, the close mark and both buttons only dismiss the dialog.
        closeView.setOnClickListener(new ButtonListener(null));
        negativeView.setOnClickListener(new ButtonListener(null));
        positiveView.setOnClickListener(new ButtonListener(null));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessageColor(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on text it can't parse.
        messageView.setTextColor(Color.parseColor(color));
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveView.setText(text);
        // Replaces the default listener; the dialog still closes after the given listener runs.
        positiveView.setOnClickListener(new ButtonListener(listener));
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeView.setText(text);
        negativeView.setOnClickListener(new ButtonListener(listener));
    }

    public void setPositiveButtonColor(String color) {
        positiveView.setTextColor(Color.parseColor(color));
    }

    public void setNegativeButtonColor(String color) {
        negativeView.setTextColor(Color.parseColor(color));
    }

    public void setButtonsBold() {
        positiveView.setTypeface(Typeface.DEFAULT_BOLD);
        negativeView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    public void hideCloseButton() {
        closeView.setVisibility(View.GONE);
    }

    public void hideNegativeButton() {
        // Hides the negative button without changing its listener; the close mark stays visible
        // unless hideCloseButton is called.
        negativeView.setVisibility(View.GONE);
    }

    /** A button: its listener hears the click, then the dialog closes. */
    private final class ButtonListener implements View.OnClickListener {
        private final View.OnClickListener listener;

        ButtonListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // A null listener, the default, leaves only the dismiss.
            if (listener != null) {
                listener.onClick(view);
            }
            // Runs after the listener, so a listener that reads the dialog's views still sees it
            // showing.
            dismiss();
        }
    }
}
