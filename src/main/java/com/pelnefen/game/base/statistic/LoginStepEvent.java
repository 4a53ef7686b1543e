/*
 * Names the two start steps a statistics log can report, by ordinal.
 */
package com.pelnefen.game.base.statistic;

/**
 * The step of a game's start that a statistics event reports (its ordinal is sent as "step").
 */
public enum LoginStepEvent {
    PAGE_WEBVIEW_START,
    PAGE_WEBVIEW_START_SUCCESS
}
