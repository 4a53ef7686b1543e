/*
 * Shows exchange records in a RecyclerView, one row per list entry, filling the apply time, the
 * goods name and the exchange amount from the bean at the bound position. Every row is inflated
 * from one layout, and its views are fetched through BaseHolder. The list is kept by reference, so
 * the item count follows its current size.
 */
package com.mironex.goodearnmajor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.bean.ExChangeBean;
import com.mironex.goodearnmajor.mvp.base.BaseHolder;

import java.util.List;

public class ExChangeAdapter extends RecyclerView.Adapter<BaseHolder> {

    private List<ExChangeBean.ResponseBean.ListBean> beans;
    private Context context;

    public ExChangeAdapter(List<ExChangeBean.ResponseBean.ListBean> beans, Context context){
        this.beans = beans;
        this.context = context;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BaseHolder(LayoutInflater.from(context).inflate(R.layout._item_exchange, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder baseHolder, int i) {

        ExChangeBean.ResponseBean.ListBean bean = beans.get(i);

        TextView applyTimeText = baseHolder.getView(R.id.applyTime);
        TextView detailText = baseHolder.getView(R.id.detail);
        TextView amountText = baseHolder.getView(R.id.v1);
        View line = baseHolder.getView(R.id.line);

        applyTimeText.setText(bean.apply_time);
        detailText.setText(bean.goodname);
        amountText.setText(bean.exchange_amount);

        // Only the final position hides the divider. The else branch has to restore it, because a
        // recycled row that was last before may be rebound to a middle position.
        if(i == beans.size()-1){
            line.setVisibility(View.GONE);
        }else{
            line.setVisibility(View.VISIBLE);
        }
    }
}
