/*
 * Lists withdrawal records in a RecyclerView. Each row shows an account label chosen by account
 * type, the state text, the apply time and the amount. The amount arrives as a string, is divided
 * by 100, and gets a one-character suffix that is drawn smaller than the number.
 */
package com.mironex.goodearnmajor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.bean.TakeMoneyBean;
import com.mironex.goodearnmajor.mvp.base.BaseHolder;

import java.util.List;

public class TakeMoneyAdapter extends RecyclerView.Adapter<BaseHolder> {

    private List<TakeMoneyBean.ResponseBean.ListBean> beans;
    private Context context;

    public TakeMoneyAdapter(List<TakeMoneyBean.ResponseBean.ListBean> beans, Context context){
        this.beans = beans;
        this.context = context;
    }


    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BaseHolder(LayoutInflater.from(context).inflate(R.layout._item_takemoney, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder baseHolder, int i) {

        TakeMoneyBean.ResponseBean.ListBean bean = beans.get(i);

        TextView category = baseHolder.getView(R.id.category);
        TextView applyState = baseHolder.getView(R.id.applyState);
        TextView amountText = baseHolder.getView(R.id.amount);
        TextView applyTime = baseHolder.getView(R.id.apply_time);

        // Only types "1" and "2" name the account. Any other type leaves the label empty, so a
        // reused row does not keep the label of the record it showed before.
        if(bean.withdraw_account_type.equals("1")){
            category.setText("支付宝提现(" + bean.withdraw_account + ")");
        }else if(bean.withdraw_account_type.equals("2")){
            category.setText("微信提现(" + bean.withdraw_account + ")");
        }else{
            category.setText("");
        }

        applyState.setText(bean.state_text);
        applyTime.setText(bean.apply_time);

        // A withdraw_amount that does not parse as a number throws during bind. Because a double
        // is concatenated, "1250" gives "12.5元" and "100" gives "1.0元".
        String amount = (Double.parseDouble(bean.withdraw_amount) / 100) + "元";
        SpannableString spa = new SpannableString(amount);
        AbsoluteSizeSpan yuanSpan = new AbsoluteSizeSpan(12, true);//dip为单位
        // The span covers only the last character, the suffix, and sets it to size 12 with the dip
        // flag true. The number keeps the TextView's own size.
        spa.setSpan(yuanSpan, amount.length() - 1, amount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        amountText.setText(spa);
    }
}
