/*
 * Feeds a list-style AdapterView with goods rows, each showing a rounded cover image, the coupon
 * price, the goods name and a promotion line. A view is inflated only when no convertView is
 * given, and its BaseHolder is stored as the view tag for reuse. Because of that reuse, every call
 * rebinds all fields.
 */
package com.mironex.goodearnmajor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.bean.GoodsListBean;
import com.mironex.goodearnmajor.mvp.base.BaseHolder;
import com.mironex.goodearnmajor.utils.GlideRoundTransform;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsListBean.GoodBean> goods;

    public GoodsListAdapter(Context context, List<GoodsListBean.GoodBean> goods){
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    /**
     * getItemId returns 0 and getItem returns null for every position, so item lookups through the
     * adapter give no data.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        if(convertView == null){
            convertView = View.inflate(context, R.layout._item_goods, null);
            holder = new BaseHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (BaseHolder) convertView.getTag();
        }

        GoodsListBean.GoodBean bean = goods.get(position);

        ImageView imgView = holder.getView(R.id.img);
        TextView priceText = holder.getView(R.id.price);
        TextView applyInfo = holder.getView(R.id.applyInfo);
        TextView detail = holder.getView(R.id.title);

        // Scans promotions in order, shows the text of the first entry whose promotion_id equals
        // "1", and stops there. Each non-matching entry before it writes the placeholder text, so
        // when entries exist but none match, the placeholder stays.
        for (int i = 0; i < bean.promotion.size(); i++) {
            if(bean.promotion.get(i).promotion_id.equals("1")){
                applyInfo.setText(bean.promotion.get(i).text);
                break;
            }else{
                applyInfo.setText("暂无");
            }
        }

        priceText.setText(bean.coupon_price);
        detail.setText(bean.goods_name);
        Glide.with(context).load(bean.cover).transform(new GlideRoundTransform(context, 8)).into(imgView);


        return convertView;
    }
}
