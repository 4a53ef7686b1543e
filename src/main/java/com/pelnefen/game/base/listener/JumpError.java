/*
 * The error kinds given to IJumpListener and IDownloadListener when a game can't be opened.
 */
package com.pelnefen.game.base.listener;

/**
 * Why a game could not be opened.
 */
public enum JumpError {
    COMMON,
    TIMEOUT,
    NOT_EXIST,
    NOT_CONNECT,
    BAD_ZIP
}
