/*
 * Gson TypeToken subclass that captures AdViewAdResult as a type; it only holds the callback it
 * receives.
 */
package com.pelnefen.game.base.ad.net;

import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.ad.bean.adview.AdViewAdResult;

final class AdViewResultType extends TypeToken<AdViewAdResult> {

    final AdViewResponseCallback outer;

    AdViewResultType(AdViewResponseCallback outer) {
        super();
        this.outer = outer;
    }
}
