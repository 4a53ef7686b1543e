/*
 * Handles the continue tap. The analytics event is logged before the clickCount gate, so repeated
 * taps are still counted, but only a tap that passes the gate calls onContinue and dismisses the
 * dialog.
 */
package com.mironex.goodearnmajor.views;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ContinueClickListener implements View.OnClickListener {
    final RewardDialog dialog;

    ContinueClickListener(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(dialog.context, "dialog_continue");
        if (dialog.clickCount == 1) {
            return;
        }
        dialog.clickCount++;
        dialog.handler.sendEmptyMessageDelayed(0, 1000);
        if (dialog.listener != null) {
            dialog.listener.onContinue();
        }
        dialog.dismiss();
    }
}
