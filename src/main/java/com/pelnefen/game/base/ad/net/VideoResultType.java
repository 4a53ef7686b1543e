/*
 * Gson TypeToken subclass that captures AdViewAdResult as a type for the video callback; it only
 * holds that callback.
 */
package com.pelnefen.game.base.ad.net;

import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.ad.bean.adview.AdViewAdResult;

final class VideoResultType extends TypeToken<AdViewAdResult> {

    final VideoResponseCallback outer;

    VideoResultType(VideoResponseCallback outer) {
        super();
        this.outer = outer;
    }
}
