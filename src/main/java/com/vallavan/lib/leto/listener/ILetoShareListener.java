/*
 * Every event names the platform it concerns; onError also carries the thrown cause.
 */
package com.vallavan.lib.leto.listener;

import com.pelnefen.game.base.bean.SHARE_PLATFORM;

public interface ILetoShareListener {
    void onStart(SHARE_PLATFORM platform);

    void onResult(SHARE_PLATFORM platform);

    void onError(SHARE_PLATFORM platform, Throwable t);

    void onCancel(SHARE_PLATFORM platform);
}
