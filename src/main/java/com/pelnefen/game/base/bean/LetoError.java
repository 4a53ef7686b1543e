/*
 * Holds codes as String constants; NO_DATA is the only one defined.
 */
package com.pelnefen.game.base.bean;

/**
 * Error codes the SDK reports to its listeners.
 */
public class LetoError {
    public static final String NO_DATA = "-2";
}
