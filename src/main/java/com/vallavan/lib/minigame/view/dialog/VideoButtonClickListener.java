/*
 * Handles the dialog's main button as a three-way choice and also listens for the rewarded video's
 * outcome. A watched video marks the dialog, sets its ratio from MGCSharedModel.coinVideoRatio and
 * then runs the same pre-add step as the plain path. A failed video only shows a toast and leaves
 * the dialog open.
 */
package com.vallavan.lib.minigame.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.pelnefen.game.base.util.ToastUtil;
import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

/**
 * The dialog's main button: once the coins are added it closes the dialog; while a video may be
 * watched it shows one and then asks for the multiplied coins; otherwise it collects the coins.
 */
class VideoButtonClickListener implements View.OnClickListener, ApiContainer.IApiResultListener {
    final CustomCoinDialog dialog;

    VideoButtonClickListener(CustomCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog._coinAdded) {
            dialog.exit();
        } else if (MGCSharedModel.adEnabled && (dialog._highCoin || (MGCSharedModel.coinVideoRatio > 1 && MGCSharedModel.leftVideoTimes > 0))) {
            Activity activity = activityOf(dialog.getContext());
            new ApiContainer(activity, dialog._appConfig, activity.findViewById(android.R.id.content)).showVideo(this);
        } else {
            dialog.preAddCoin();
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is reached, so a wrapped dialog context
     * still yields its activity.
     */
    static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    @Override
    public void onApiSuccess(ApiContainer.ApiName apiName) {
        dialog._videoViewed = true;
        dialog._addCoinRatio = MGCSharedModel.coinVideoRatio;
        dialog.preAddCoin();
    }

    @Override
    public void onApiFailed(ApiContainer.ApiName apiName, boolean closePage) {
        ToastUtil.s(dialog.getContext(), dialog._leto_mgc_video_coin_failed);
    }
}
