/*
 * Click guard listener that forwards each click it receives to the activity's onActionClicked and
 * returns true every time.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.widget.ClickGuard;

final class GuardedActionClickListener extends ClickGuard.GuardedOnClickListener
{
    final LetoActivity activity;
    
    GuardedActionClickListener(final LetoActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final boolean onClicked() {
        this.activity.onActionClicked();
        return true;
    }
}
