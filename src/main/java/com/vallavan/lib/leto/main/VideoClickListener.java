/*
 * Guarded click handler for IntegralDownloadTaskActivity that reports a video click and shows a
 * video through the activity's ApiContainer. Playback is skipped when no container is set. It
 * always returns true, and ClickGuard decides what that means.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.statistic.IntegralTaskReportManager;

final class VideoClickListener extends ClickGuard.GuardedOnClickListener {
    final IntegralDownloadTaskActivity activity;

    VideoClickListener(final IntegralDownloadTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onClicked() {
        IntegralTaskReportManager.sendVideoClick(activity, activity.clientKey,
                activity.appId, 2);
        ApiContainer container = activity.apiContainer;
        if (container != null) {
            container.showVideo(activity);
        }
        return true;
    }
}
