/*
 * Wraps one message string; msg is public, so it can be read and replaced directly.
 */
package com.pelnefen.game.base.bean;

/**
 * Why the login dialog gave no user.
 */
public class LoginErrorMsg {
    public String msg;

    public LoginErrorMsg(String msg) {
        this.msg = msg;
    }
}
