/*
 * Declares the two endings of a host-app login, either a cancel or the signed-in user's details.
 */
package com.pelnefen.game.base.listener;

/**
 * Told how the host app's own login ended: cancelled, or signed in as the host's user (its id and
 * mobile, and whether the user is signed in), which the SDK then syncs to its own user.
 */
public interface ILoginListener {
    void onCancel();

    void onLoginSuccess(String userId, String mobile, boolean isLogin);
}
