/*
 * Two public fields with no logic, matching the two text columns of DatabaseHelper's userlogin
 * table.
 */
package com.pelnefen.game.base.bean;

/**
 * A saved login.
 */
public class UserInfo {
    public String username;
    public String password;
}
