/*
 * Handles the double-prize tap. It logs an analytics event, then uses the same clickCount gate
 * before calling onDoublePrize. It hides doubleLayout instead of dismissing, so the dialog stays
 * open for continue or close.
 */
package com.mironex.goodearnmajor.views;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class DoublePrizeClickListener implements View.OnClickListener {
    final RewardDialog dialog;

    DoublePrizeClickListener(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(dialog.context, "dialog_doubleprize");
        if (dialog.clickCount == 1) {
            return;
        }
        dialog.clickCount++;
        dialog.handler.sendEmptyMessageDelayed(0, 1000);
        if (dialog.listener != null) {
            dialog.listener.onDoublePrize();
        }

        dialog.doubleLayout.setVisibility(View.GONE);

    }
}
