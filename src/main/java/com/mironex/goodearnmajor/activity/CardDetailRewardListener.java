/*
 * Acts on the buttons of the reward dialog shown by CardDetailActivity. The double-prize choice
 * opens TTADActivity for a result, continue calls the activity's exitPage, and close does nothing.
 */
package com.mironex.goodearnmajor.activity;

import android.content.Intent;

import com.mironex.goodearnmajor.views.RewardDialog;

class CardDetailRewardListener implements RewardDialog.RewardDialogListener {
    final CardDetailActivity activity;

    CardDetailRewardListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDoublePrize() {
        Intent intent = new Intent(activity, TTADActivity.class);
        intent.putExtra("double", true);
        // The answer returns to the activity's onActivityResult under request code 100, with the
        // extra "double" set to true.
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onContinue() {
        activity.exitPage();
    }
}
