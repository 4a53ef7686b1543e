/*
 * Gives a presenter a nullable reference to its screen, which the screen's own lifecycle sets and
 * clears.
 */
package com.mironex.goodearnmajor.mvp.mvp;

/**
 * Holds the screen a presenter works for. XActivity and XFragment attach it when they are created
 * and detach it when they are destroyed, so getView() is null once the screen is gone.
 */
public class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * Returns null before attachView and after detachView, so callbacks that arrive late must
     * check the result.
     */
    public V getView() {
        return view;
    }
}
