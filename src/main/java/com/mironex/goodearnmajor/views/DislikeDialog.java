/*
 * Custom dislike dialog for the ad SDK's base dialog, which it gives the layout id and the list
 * view id. The constructor flattens the filter words into one level, and onCreate binds an adapter
 * over them along with a click listener. A tap dismisses the dialog and hands the chosen word to
 * the DislikeListener set through setDislikeListener. That listener is read at click time, so it
 * can be set after construction.
 */
package com.mironex.goodearnmajor.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.mironex.goodearnmajor.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    final List<FilterWord> filterWords;
    DislikeListener listener;

    public DislikeDialog(@NonNull Context context, List<FilterWord> list) {
        super(context);
        // flattenOptions never returns null, so a null list gives an empty dialog rather than a
        // crash in the adapter.
        this.filterWords = flattenOptions(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new DislikeItemClickListener(this));
    }

    public void setDislikeListener(DislikeListener dislikeListener) {
        this.listener = dislikeListener;
    }

    /**
     * Adapter over filterWords. Each getView call builds a new row and ignores convertView:
     * centered black text with 40-pixel padding.
     */
    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord filterWord = (FilterWord) getItem(position);
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());
            return textView;
        }
    }

    /**
     * 将含有 二级option 的 FilterWord 平铺开
     */
    private List<FilterWord> flattenOptions(List<FilterWord> mFilterWords) {
        List<FilterWord> words = new ArrayList<>();
        if (mFilterWords != null)
            for (FilterWord filterWord : mFilterWords) {
                if (filterWord.hasSecondOptions()) {
                    words.addAll(flattenOptions(filterWord.getOptions()));
                } else {
                    words.add(filterWord);
                }
            }
        return words;
    }

    public interface DislikeListener {
        void onSelected(FilterWord filterWord);
    }

}
