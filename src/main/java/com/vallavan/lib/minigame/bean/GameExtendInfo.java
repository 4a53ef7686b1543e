/*
 * A mutable holder of one int. Each game view creates its own instance, and onJump reads the
 * position from it.
 */
package com.vallavan.lib.minigame.bean;

/**
 * Where a game was tapped in the game center: its 1-based position in its section.
 */
public class GameExtendInfo {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
