/*
 * Two constants: WEIXIN has ordinal 0 and WEIXIN_CIRCLE ordinal 1.
 */
package com.pelnefen.game.base.bean;

/**
 * Where a game asks to share: WeChat (a chat) or WeChat Moments.
 */
public enum SHARE_PLATFORM {
    WEIXIN,
    WEIXIN_CIRCLE
}
