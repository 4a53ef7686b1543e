/*
 * A FrameLayout that, from construction, passes all of its touch events to
 * LadderToastTouchListener, which receives the view itself.
 */
package com.vallavan.lib.minigame.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A layer over the ladder screens that holds back every touch.
 */
public class LadderToastView extends FrameLayout {
    public LadderToastView(Context context) {
        super(context);
        setOnTouchListener(new LadderToastTouchListener(this));
    }
}
