/*
 * Gson TypeToken subclass that captures List<MgcIntegralTaskResultBean> so decoding keeps the
 * element type.
 */
package com.pelnefen.game.base.ad.net;

import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.bean.MgcIntegralTaskResultBean;

import java.util.List;

final class IntegralTaskListType extends TypeToken<List<MgcIntegralTaskResultBean>> {

    IntegralTaskListType() {
        super();
    }
}
