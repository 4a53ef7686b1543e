/*
 * A plain FrameLayout whose only behaviour of its own is dismiss, which sets it to GONE so it also
 * stops taking up layout space.
 */
package com.vallavan.lib.leto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The panel shown while a game loads (its icon, name and a loading line).
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }
}
