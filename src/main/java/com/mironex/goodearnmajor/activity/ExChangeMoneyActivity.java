/*
 * Shows the user's withdrawal records. setupViews sizes the status bar spacer, sets the texts and
 * requests page 1 with a limit of 20, encoded by TokenCodec, through the presenter's
 * loadWithdrawLog. The presenter returns the raw JSON to onTakeMoneyListLoaded. That method parses
 * it with Gson into TakeMoneyBean and either fills the recycler view or shows the empty-state
 * layout. There is no adapter field; each non-empty reply builds a new TakeMoneyAdapter.
 */
package com.mironex.goodearnmajor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.adapter.TakeMoneyAdapter;
import com.mironex.goodearnmajor.bean.TakeMoneyBean;
import com.mironex.goodearnmajor.mvp.mvp.XActivity;
import com.mironex.goodearnmajor.b.ExChangeMoneyPresenter;
import com.mironex.goodearnmajor.utils.StatusBarUtils;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现记录
 *
 */
public class ExChangeMoneyActivity extends XActivity<ExChangeMoneyPresenter> {

    @BindView(R.id.status_layout) LinearLayout statusLayout;
    @BindView(R.id.bar_title) TextView barTitle;
    @BindView(R.id.rec) RecyclerView rec;
    @BindView(R.id.no_list) RelativeLayout noList;
    @BindView(R.id.no_exchange) TextView noExChangeTv;

    /**
     * Each non-empty reply appends its rows here.
     */
    private List<TakeMoneyBean.ResponseBean.ListBean> dataList = new ArrayList<>();
    /**
     * Page number sent with the request; it starts at 1 and nothing here changes it.
     */
    private int pageNumber = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_money;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // The status bar spacer is sized to the status bar height.
        statusLayout.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(context);
        barTitle.setText("提现记录");
        // The newline breaks the empty-state message into two lines.
        noExChangeTv.setText("暂无提现记录\n快去刮卡提现吧!");

        requestList();
        rec.setLayoutManager(new LinearLayoutManager(context));
    }


    @Override
    public ExChangeMoneyPresenter createPresenter() {
        return new ExChangeMoneyPresenter();
    }

    /**
     * Does nothing unless CommonUtils.isResponseOk accepts the string. A non-null, non-empty list
     * hides noList, shows rec and sets on rec a new adapter built from that reply's rows. A null
     * or empty list hides rec and shows noList instead.
     */
    public void onTakeMoneyListLoaded(String s) {
        Log.e("===takeMonetList", "getTakeMoney: s=" + s);
        if (CommonUtils.isResponseOk(s)) {
            TakeMoneyBean takeMoneyBean = new Gson().fromJson(s, TakeMoneyBean.class);
            List<TakeMoneyBean.ResponseBean.ListBean> list = takeMoneyBean.response.list;
            if (list!=null && list.size()!=0) {
                noList.setVisibility(View.GONE);
                rec.setVisibility(View.VISIBLE);

                dataList.addAll(takeMoneyBean.response.list);
                TakeMoneyAdapter adapter = new TakeMoneyAdapter(takeMoneyBean.response.list, context);
                rec.setAdapter(adapter);
            } else {
                rec.setVisibility(View.GONE);
                noList.setVisibility(View.VISIBLE);
            }
        }
    }


    private void requestList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", pageNumber + "");
        params.put("limit", "20");
        String jsonParams = new Gson().toJson(params);
        String encodeParam = TokenCodec.encode(jsonParams);

        getPresenter().loadWithdrawLog(context, encodeParam);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: finish(); break;
            default: break;
        }
    }

}
