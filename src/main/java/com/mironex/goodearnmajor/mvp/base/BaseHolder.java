/*
 * Caches a row's child views by id, so findViewById runs once per id for each holder rather than
 * on every bind.
 */
package com.mironex.goodearnmajor.mvp.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * A row's views, looked up once by id. Lists use it as a RecyclerView holder, grids and list views
 * keep it as the row's tag.
 */
public class BaseHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so asking for an id with the wrong view type fails only where the
     * result is used, with a ClassCastException.
     */
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
