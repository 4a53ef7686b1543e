/*
 * Answers the GameIcon_create, show, hide, load and destroy API names. The method names match the
 * part after the underscore. Each method ignores params and reports back at once through
 * handlerCallBackResult with the app id, code 0 and no data.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;

@LetoApi(names = {
        "GameIcon_create",
        "GameIcon_show",
        "GameIcon_hide",
        "GameIcon_load",
        "GameIcon_destroy",
})
public final class GameIconModule extends AbsModule {

    public GameIconModule(Context context) {
        super(context);
    }

    // All five bodies are identical, so a caller cannot tell the operations apart by their result.
    public final void create(String appId, String params, IApiCallback callback) {
        handlerCallBackResult(callback, appId, 0, null);
    }

    public final void destroy(String appId, String params, IApiCallback callback) {
        handlerCallBackResult(callback, appId, 0, null);
    }

    public final void hide(String appId, String params, IApiCallback callback) {
        handlerCallBackResult(callback, appId, 0, null);
    }

    public final void load(String appId, String params, IApiCallback callback) {
        handlerCallBackResult(callback, appId, 0, null);
    }

    public final void show(String appId, String params, IApiCallback callback) {
        handlerCallBackResult(callback, appId, 0, null);
    }
}
