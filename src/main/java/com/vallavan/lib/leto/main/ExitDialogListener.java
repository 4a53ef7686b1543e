/*
 * Exit confirmation listener: confirming calls confirmExit on the activity, and cancelling does
 * nothing.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.listener.IExitListener;

final class ExitDialogListener implements IExitListener
{
    final LetoActivity activity;
    
    ExitDialogListener(final LetoActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onCancel() {
    }
    
    @Override
    public final void onConfirm() {
        this.activity.confirmExit();
    }
}
