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
        // End transitions: state 1 becomes 2, and states 3, 4 and 5 return to 0. Other states are
        // left unchanged.
        switch (switchButton.animateState) {
            case 1: {
                // State 2 keeps the line color cleared and the full radius until another animation
                // runs.
                switchButton.animateState = 2;
                switchButton.viewState.lineColor = 0;
                switchButton.viewState.radius = switchButton.maxRadius;
                switchButton.postInvalidate();
                break;
            }
            case 4: {
                switchButton.animateState = 0;
                switchButton.postInvalidate();
                // 回调监听
                switchButton.notifyCheckedChanged();
                break;
            }
            case 5: {
                // 强制设置为切换后的状态
                switchButton.checked = !switchButton.checked;
                switchButton.animateState = 0;
                switchButton.postInvalidate();
                // 回调监听
                switchButton.notifyCheckedChanged();
                break;
            }
            case 3: {
                // State 3 ends without changing checked or notifying the listener.
                switchButton.animateState = 0;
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
