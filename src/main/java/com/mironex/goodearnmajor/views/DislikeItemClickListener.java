/*
 * Dismisses the dislike dialog first. Then, only if a listener is set, it reports the adapter item
 * at the tapped position. Any Throwable from that lookup is swallowed, in which case onSelected
 * receives null.
 */
package com.mironex.goodearnmajor.views;

import android.view.View;
import android.widget.AdapterView;

import com.bytedance.sdk.openadsdk.FilterWord;

class DislikeItemClickListener implements AdapterView.OnItemClickListener {
    final DislikeDialog dialog;

    DislikeItemClickListener(DislikeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        if (dialog.listener != null) {
            FilterWord filterWord = null;
            try {
                filterWord = (FilterWord) parent.getAdapter().getItem(position);
            } catch (Throwable e) {
            }
            dialog.listener.onSelected(filterWord);
        }
    }
}
