/*
 * Supplies prize tiles to a grid-style AdapterView. Each tile shows the prize image resource on
 * one of two background shapes, chosen by position. getItem returns the bean and getItemId returns
 * the position. Views are reused through the BaseHolder stored as the view tag.
 */
package com.mironex.goodearnmajor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.bean.PrizeBean;
import com.mironex.goodearnmajor.mvp.base.BaseHolder;

import java.util.List;

public class PrizeAdapter extends BaseAdapter {

    private Context context;
    private List<PrizeBean> prizes;

    public PrizeAdapter(Context context, List<PrizeBean> list) {
        this.context = context;
        this.prizes = list;
    }

    @Override
    public int getCount() {
        return prizes.size();
    }

    @Override
    public Object getItem(int position) {
        return prizes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BaseHolder holder;
        if(convertView == null){
            convertView = View.inflate(context, R.layout._item_gv, null);
            holder = new BaseHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (BaseHolder) convertView.getTag();
        }

        //控件
        RelativeLayout prize = holder.getView(R.id.prize);
        ImageView imgView = holder.getView(R.id.item_prize_img);

        // Positions 0 to 2 get shape_prize_bg_2 and every later position gets shape_prize_bg_3, so
        // position 3 is the first tile with the second look. Both branches set the background so
        // that a recycled tile does not keep its old one.
        if(position > 2){
            prize.setBackground(context.getResources().getDrawable(R.drawable.shape_prize_bg_3));
        }else{
            prize.setBackground(context.getResources().getDrawable(R.drawable.shape_prize_bg_2));
        }

        imgView.setImageResource(prizes.get(position).imgSrc);

        return convertView;
    }
}
