/*
 * Builds a table indexed by JumpError ordinal that gives case numbers 1 to 4 for TIMEOUT,
 * NOT_EXIST, NOT_CONNECT and BAD_ZIP. Every other constant keeps 0.
 */
package com.vallavan.lib.leto.main;

import com.pelnefen.game.base.listener.JumpError;

final class JumpErrorSwitchMap {
    static final int[] $SwitchMap$com$leto$game$base$listener$JumpError = new int[JumpError.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time leaves only its own slot
        // at 0 while the rest still fill.
        try {
            $SwitchMap$com$leto$game$base$listener$JumpError[JumpError.TIMEOUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$leto$game$base$listener$JumpError[JumpError.NOT_EXIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$leto$game$base$listener$JumpError[JumpError.NOT_CONNECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$leto$game$base$listener$JumpError[JumpError.BAD_ZIP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
