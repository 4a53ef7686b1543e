/*
 * Names the launch scenes, each with the fixed number that getValue returns.
 */
package com.vallavan.lib.leto;

/**
 * Where a game was launched from (the "scene" the game and the statistics hear about).
 */
public enum LetoScene {
    DEFAULT(1001),
    GAME(1037);

    private final int value;

    LetoScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
