/*
 * getTtProperty returns the coin count, which is 0 when the reply omits tt_property.
 */
package com.pelnefen.game.base.bean;

/**
 * The user's property on the SDK server (its coins).
 */
public class MgcPropertyResultBean {
    private int tt_property;

    public int getTtProperty() {
        return tt_property;
    }
}
