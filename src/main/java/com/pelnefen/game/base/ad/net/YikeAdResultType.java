/*
 * Subclasses Gson's TypeToken so that getType() yields YikeAdResult when parsing. It keeps the
 * callback that created it.
 */
package com.pelnefen.game.base.ad.net;

import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.ad.bean.yike.YikeAdResult;

final class YikeAdResultType extends TypeToken<YikeAdResult> {
  final YikeAdResponseCallback outer;

  YikeAdResultType(YikeAdResponseCallback outer){
    this.outer = outer;
  }
}
