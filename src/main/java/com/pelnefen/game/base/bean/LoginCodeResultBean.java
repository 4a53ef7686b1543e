/*
 * Holds one code string; with no setter, only reflection fills it.
 */
package com.pelnefen.game.base.bean;

/**
 * A login code that a mini-game exchanges for the user's session.
 */
public class LoginCodeResultBean {
    private String code;

    public String getCode() {
        return code;
    }
}
