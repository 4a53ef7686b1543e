/*
 * LoginDialogBuilder calls loginSuccess after saving the user, and loginError with the cancel text
 * when the close button is used.
 */
package com.pelnefen.game.base.login;

import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;

/**
 * Told how the SDK's own login dialog ended: the signed-in user, or why there is none.
 */
public interface MgcLoginListener {
    void loginSuccess(LoginResultBean loginResultBean);

    void loginError(LoginErrorMsg loginErrorMsg);
}
