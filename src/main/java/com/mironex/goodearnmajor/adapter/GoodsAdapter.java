/*
 * Binds goods entries to RecyclerView rows that show an image, a title made of name and text, and
 * a price, and forwards row taps to an optional OnItemClickListener. Each bind installs a new
 * GoodsClickListener that captures this adapter, the bean and its position. That listener reads
 * the adapter's listener field at tap time, so setListener works whether it is called before or
 * after rows are bound.
 */
package com.mironex.goodearnmajor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.bean.GoodsBean;
import com.mironex.goodearnmajor.mvp.base.BaseHolder;
import com.mironex.goodearnmajor.mvp.base.OnItemClickListener;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<BaseHolder> {

    private List<GoodsBean.GoodsBean2.GoodsBean3> beans;
    private Context context;
    OnItemClickListener<GoodsBean.GoodsBean2.GoodsBean3> listener;

    public GoodsAdapter(List<GoodsBean.GoodsBean2.GoodsBean3> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BaseHolder(LayoutInflater.from(context).inflate(R.layout._item_good, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder baseHolder, int i) {

        GoodsBean.GoodsBean2.GoodsBean3 bean = beans.get(i);

        ImageView goodImg = baseHolder.getView(R.id.goods_img);
        TextView title = baseHolder.getView(R.id.goods_title);
        TextView price = baseHolder.getView(R.id.goods_money);

        // The icon field is appended as a path to the fixed host string, and Glide loads the
        // result into the row image.
        String path = "https://api.example" + bean.icon;
        Glide.with(context).load(path).into(goodImg);
        title.setText(bean.name + " " + bean.text);
        price.setText(bean.price);

        // A new listener is set on every bind, so a recycled row never reports the bean or
        // position it showed earlier.
        baseHolder.itemView.setOnClickListener(new GoodsClickListener(this, bean, i));

    }
}
