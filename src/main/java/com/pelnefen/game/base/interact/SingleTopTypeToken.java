/*
 * Subclassing fixes List<GameModel> as the generic type that getType() hands to Gson.
 */
package com.pelnefen.game.base.interact;

import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.bean.GameModel;

import java.util.List;

final class SingleTopTypeToken extends TypeToken<List<GameModel>> {

    SingleTopTypeToken(SingleTopCallback callback) {
    }
}
