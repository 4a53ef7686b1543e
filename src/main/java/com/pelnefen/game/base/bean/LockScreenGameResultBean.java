/*
 * Read-only id, name and icon, set by reflection because there are no setters; missing values read
 * as 0 or null.
 */
package com.pelnefen.game.base.bean;

/**
 * A game offered on the lock screen.
 */
public class LockScreenGameResultBean {
    private int id;
    private String name;
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
