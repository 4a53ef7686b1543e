/*
 * Holds an avatar, a nickname and a money amount as an int; MapData keeps a list of these.
 */
package com.mironex.goodearnmajor.bean;

public class ScrollBean {
    public String avatar;
    public String nickname;
    public int money;
}
