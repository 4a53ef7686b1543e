/*
 * Guarded click handler for a play-now button. It logs the clicked game id, then either shows a
 * not-online toast or hands the game to the button's switch listener.
 */
package com.vallavan.lib.minigame.view;

import android.text.TextUtils;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

class PlayNowClickListener extends ClickGuard.GuardedOnClickListener {
    final PlayNowButton playNowButton;

    PlayNowClickListener(PlayNowButton playNowButtonArg) {
        playNowButton = playNowButtonArg;
    }

    @Override
    public boolean onClicked() {
        LetoTrace.d(playNowButton.tag, "click game=" + playNowButton.game.getId());
        // TextUtils.isEmpty treats both a null and an empty package URL as not online.
        if (TextUtils.isEmpty(playNowButton.game.getPackageurl())) {
            ToastUtil.s(playNowButton.getContext(), MResource
                    .getIdByName(playNowButton.getContext(), "R.string.leto_game_not_online"));
        } else {
            if (playNowButton.gameSwitchListener != null) {
                // The position is stored 1-based, so the first item (position 0) is reported as 1.
                // It is only set when a listener exists.
                playNowButton.extendInfo.setPosition(playNowButton.position + 1);
                playNowButton.gameSwitchListener.onJump(playNowButton.game, playNowButton.extendInfo);
            }
        }
        return true;
    }
}
