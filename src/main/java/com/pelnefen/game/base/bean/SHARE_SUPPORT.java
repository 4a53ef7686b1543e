/*
 * Only one constant exists, so a switch over this type has a single case.
 */
package com.pelnefen.game.base.bean;

/**
 * The share service the SDK shares through.
 */
public enum SHARE_SUPPORT {
    UMENG
}
