/*
 * Updates a SwitchButton's drawn state on each animation frame and asks for a redraw. The animated
 * value must be a Float fraction. Pending phases blend every property between beforeState and
 * afterState, while a full switch derives its colors and radius from where the knob sits.
 */
package com.vallavan.lib.minigame.view;

import android.animation.ValueAnimator;

class SwitchButtonUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwitchButton switchButton;

    SwitchButtonUpdateListener(SwitchButton switchButtonArg) {
        switchButton = switchButtonArg;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        if (switchButton.animateState == SwitchButton.STATE_PENDING_DRAG || switchButton.animateState == SwitchButton.STATE_PENDING_RESET
                || switchButton.animateState == SwitchButton.STATE_PENDING_SETTLE) {
            // 边框的颜色渐变
            switchButton.viewState.lineColor = (Integer) switchButton.argbEvaluator.evaluate(value,
                    switchButton.beforeState.lineColor, switchButton.afterState.lineColor);
            // 半径
            switchButton.viewState.radius = switchButton.beforeState.radius
                    + (switchButton.afterState.radius - switchButton.beforeState.radius) * value;
            // 按钮位置
            if (switchButton.animateState != SwitchButton.STATE_PENDING_DRAG) {
                // A pending drag leaves the knob where it is; only reset and settle move it.
                switchButton.viewState.buttonX = switchButton.beforeState.buttonX
                        + (switchButton.afterState.buttonX - switchButton.beforeState.buttonX) * value;
            }
            // 背景色
            switchButton.viewState.stateColor = (Integer) switchButton.argbEvaluator.evaluate(value,
                    switchButton.beforeState.stateColor, switchButton.afterState.stateColor);
        } else if (switchButton.animateState == SwitchButton.STATE_SWITCH) {
            switchButton.viewState.buttonX = switchButton.beforeState.buttonX
                    + (switchButton.afterState.buttonX - switchButton.beforeState.buttonX) * value;
            // 按钮位置在可移动范围内的比例
            float valueTemp = (switchButton.viewState.buttonX - switchButton.buttonMinX)
                    / (switchButton.buttonMaxX - switchButton.buttonMinX);
            // 背景色
            switchButton.viewState.stateColor = (Integer) switchButton.argbEvaluator.evaluate(
                    valueTemp, switchButton.uncheckColor, switchButton.checkedColor);
            switchButton.viewState.radius = switchButton.maxRadius * valueTemp; // 半径
            // 边框颜色渐变
            switchButton.viewState.lineColor = (Integer) switchButton.argbEvaluator.evaluate(
                    valueTemp, 0, switchButton.checkLineColor);
        }
        // A redraw is requested every frame, including for states not handled above.
        switchButton.postInvalidate();
    }
}
