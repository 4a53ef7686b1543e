/*
 * On success the ads arrive in the common MgcAdBean form; on failure an int code and a message
 * come instead.
 */
package com.pelnefen.game.base.ad.net;

import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;

import java.util.List;

/**
 * The result of an ad request: the ads, or a failure code and message.
 */
public interface IAdCallback {
    void onSuccess(List<MgcAdBean> ads);

    void onFail(int code, String msg);
}
