/*
 * A game-center tab label: a centered, padded TextView that reports its own index to a listener
 * when tapped and recolors its text whenever its selected state changes.
 */
package com.vallavan.lib.minigame.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of the game center; a tap tells the listener its index. The selected tab is drawn
 * highlighted.
 */
public class TabButton extends TextView {
    public interface OnTabClickListener {
        void onTabClick(int tabIndex);
    }

    final int tabIndex;
    final OnTabClickListener tabClickListener;

    public TabButton(Context context, int tabIndex, String title, OnTabClickListener listener) {
        super(context);
        this.tabIndex = tabIndex;
        this.tabClickListener = listener;
        setText(title);
        setGravity(Gravity.CENTER);
        // Ten density-independent pixels turned into pixels and truncated, e.g. density 2.0 gives
        // 20 px on every side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // Called once so the unselected text color applies from the start, since the overridden
        // setSelected also runs here.
        setSelected(false);
        setOnClickListener(new TabButtonClickListener(this));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? Color.parseColor("#FF9500") : Color.parseColor("#666666"));
    }
}
