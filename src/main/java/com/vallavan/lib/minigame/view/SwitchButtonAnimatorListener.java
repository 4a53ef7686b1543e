/*
 * Moves a SwitchButton's animation state machine forward when an animation ends, setting that
 * phase's final values and asking for a redraw. Only a settle or a full switch notifies the
 * checked-change listener.
 */
package com.vallavan.lib.minigame.view;

import android.animation.Animator;

class SwitchButtonAnimatorListener implements Animator.AnimatorListener {
    final SwitchButton switchButton;

    SwitchButtonAnimatorListener(SwitchButton switchButtonArg) {
        switchButton = switchButtonArg;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (switchButton.animateState) {
            case SwitchButton.STATE_PENDING_DRAG: {
                // When the press animation finishes, dragging begins with no border color and the
                // full radius.
                switchButton.animateState = SwitchButton.STATE_DRAG;
                switchButton.viewState.lineColor = 0;
                switchButton.viewState.radius = switchButton.maxRadius;
                switchButton.postInvalidate();
                break;
            }
            case SwitchButton.STATE_PENDING_SETTLE: {
                switchButton.animateState = SwitchButton.STATE_NONE;
                switchButton.postInvalidate();
                // 回调监听
                switchButton.notifyCheckedChanged();
                break;
            }
            case SwitchButton.STATE_SWITCH: {
                // 强制设置为切换后的状态
                switchButton.checked = !switchButton.checked;
                switchButton.animateState = SwitchButton.STATE_NONE;
                switchButton.postInvalidate();
                // 回调监听
                switchButton.notifyCheckedChanged();
                break;
            }
            // A reset returns to idle without a notification, and checked is left as it was.
            case SwitchButton.STATE_PENDING_RESET: {
                switchButton.animateState = SwitchButton.STATE_NONE;
                switchButton.postInvalidate();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
