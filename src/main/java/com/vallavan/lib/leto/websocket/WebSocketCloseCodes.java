/*
 * Maps two close-code names to the numbers getCode returns, 1000 for a normal close and 1001 for
 * going away.
 */
package com.vallavan.lib.leto.websocket;

/**
 * WebSocket close codes (RFC 6455, section 7.4.1).
 */
public enum WebSocketCloseCodes {
    CLOSE_NORMAL(1000),
    CLOSE_GOING_AWAY(1001);

    private final int code;

    WebSocketCloseCodes(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
