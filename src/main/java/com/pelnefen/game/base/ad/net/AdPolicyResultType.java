/*
 * Gson TypeToken subclass that captures the policy result bean type; it only holds the callback it
 * receives.
 */
package com.pelnefen.game.base.ad.net;

import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.ad.bean.MgcAdNewPolicyResultBean;

final class AdPolicyResultType extends TypeToken<MgcAdNewPolicyResultBean> {

    final AdPolicyResponseCallback outer;

    AdPolicyResultType(AdPolicyResponseCallback outer) {
        super();
        this.outer = outer;
    }
}
