/*
 * Callback that passes a clicked list item and its position to the listener.
 */
package com.mironex.goodearnmajor.mvp.base;

public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
