/*
 * Guarded click handler that passes the button's tab index to its tab click listener, and does
 * nothing when none is set.
 */
package com.vallavan.lib.minigame.view;

import com.vallavan.lib.leto.widget.ClickGuard;

class TabButtonClickListener extends ClickGuard.GuardedOnClickListener {
    final TabButton tabButton;

    TabButtonClickListener(TabButton tabButton) {
        this.tabButton = tabButton;
    }

    @Override
    public boolean onClicked() {
        if (tabButton.tabClickListener != null) {
            tabButton.tabClickListener.onTabClick(tabButton.tabIndex);
        }
        return true;
    }
}
