/*
 * Runnable that reports a login network failure with code 1 and its data, through the originating
 * LoginCallback's module, callback and name.
 */
package com.vallavan.lib.leto.api.user;

import org.json.JSONObject;

final class LoginResultPoster implements Runnable {
    final LoginCallback owner;
    final JSONObject result;

    LoginResultPoster(LoginCallback loginCallback, JSONObject result) {
        owner = loginCallback;
        this.result = result;
    }

    public final void run(){
        owner.owner.callBackResult(owner.callback, owner.callbackName, 1, result);
    }
}
