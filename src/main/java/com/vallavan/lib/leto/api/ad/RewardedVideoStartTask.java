/*
 * Dismisses the dialog held by DialogUtil, then builds an AdDialog from the module's video view,
 * bean and click listener. It stores that dialog as loadingDialog, which
 * RewardedVideoLoadCallback.onFail later dismisses.
 */
package com.vallavan.lib.leto.api.ad;

import com.vallavan.lib.leto.api.ad.dialog.AdDialog;
import com.pelnefen.game.base.util.DialogUtil;

/**
 * 显示广告任务类
 */
public class RewardedVideoStartTask implements Runnable{

    private HideResultValueCallback  resultVC;

    public RewardedVideoStartTask(HideResultValueCallback r){
        resultVC = r;
    }

    @Override
    public void run() {
        DialogUtil.dismissDialog();
        resultVC.owner.module.loadingDialog = AdDialog.createDialog(
                resultVC.owner.module.mContext,
                resultVC.owner.module.videoAdView,
                resultVC.owner.module.adBean,
                resultVC.owner.module.adClickListener);
    }
}
