/*
 * Renders home cards in a RecyclerView and reports taps through HomeCardClickListener. Each bind
 * picks one of three looks: type "h5" shows an animated GIF in place of the card content; a zero
 * day or max_day shows the plain background and amount; anything else adds a login-progress row.
 * Top and bottom margins are then set by position. removeItem drops an entry from the shared list
 * and refreshes the view.
 */
package com.mironex.goodearnmajor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.bean.HomeCardBean;
import com.mironex.goodearnmajor.mvp.base.BaseHolder;
import com.mironex.goodearnmajor.mvp.base.OnItemClickListener;
import com.mironex.goodearnmajor.utils.DeviceUtils;

import java.util.List;

public class HomeCardRecAdapter extends RecyclerView.Adapter<BaseHolder>{

    private List<HomeCardBean> beans;
    private Context context;
    OnItemClickListener<HomeCardBean> listener;

    public HomeCardRecAdapter(List<HomeCardBean> beans, Context context){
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
        return new BaseHolder(LayoutInflater.from(context).inflate(R.layout._item_homecard, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder baseHolder, int i) {

        RelativeLayout card = baseHolder.getView(R.id.card);
        TextView amount = baseHolder.getView(R.id.amount);
        LinearLayout ll0 = baseHolder.getView(R.id.ll0);
        ImageView gifView = baseHolder.getView(R.id.gifView);
        LinearLayout ll1 = baseHolder.getView(R.id.ll1);
        ImageView iv_icon = baseHolder.getView(R.id.iv_icon);
        TextView tv_text = baseHolder.getView(R.id.tv_text);

        HomeCardBean bean = beans.get(i);

        // For "h5", the background is cleared with 0 and ll0 is hidden, so only the GIF loaded
        // from bg shows. The other looks use the same bg value as a background resource.
        if(bean.type.equals("h5")){
            Glide.with(context).load(bean.bg).asGif().into(gifView);
            card.setBackgroundResource(0);
            ll0.setVisibility(View.GONE);
            gifView.setVisibility(View.VISIBLE);
        }else{
            // If either counter is zero, the progress row ll1 is hidden.
            if(bean.day == 0 || bean.max_day == 0){
                ll1.setVisibility(View.GONE);
                card.setBackgroundResource(bean.bg);
                ll0.setVisibility(View.VISIBLE);
                gifView.setVisibility(View.GONE);

            }else{
                ll1.setVisibility(View.VISIBLE);
                card.setBackgroundResource(bean.bg);
                ll0.setVisibility(View.VISIBLE);

                // Once day reaches or passes max_day, the icon switches: day 7 with max_day 7
                // picks icon_openred, while day 3 picks icon_open.
                if(bean.day >= bean.max_day){
                    iv_icon.setImageResource(R.mipmap.icon_openred);
                }else{
                    iv_icon.setImageResource(R.mipmap.icon_open);
                }

                // With max_day 7 and day 3, this gives "连续登录7天后解锁(3/7)".
                tv_text.setText("连续登录" + bean.max_day + "天后解锁(" + bean.day + "/" + bean.max_day + ")");

                gifView.setVisibility(View.GONE);
            }
        }

        // Margins are written into the card's existing layout params: the first card gets 64dp on
        // top and the others none, and every card except the last gets 20dp below. Both branches
        // are set because rows are recycled.
        RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) card.getLayoutParams();
        if(i != 0){//不是第一项
            rllp.topMargin = 0;
        }else{//是第一项
            rllp.topMargin = DeviceUtils.dp2px(context, 64.0F);
        }
        //是最后一项
        if(i == beans.size() - 1){
            rllp.bottomMargin = 0;
        }else{
            rllp.bottomMargin = DeviceUtils.dp2px(context, 20.0F);
        }
        card.setLayoutParams(rllp);


        amount.setText(bean.money);

        baseHolder.itemView.setOnClickListener(new HomeCardClickListener(this, bean, i));
    }

    /**
     * Removes the entry from the list shared with the creator, so the caller's list shrinks as
     * well.
     */
    public void removeItem(int position){
        beans.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
