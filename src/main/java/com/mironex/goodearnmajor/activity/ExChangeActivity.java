/*
 * Shows the user's exchange records as a list. setupViews prepares the views and sends the first
 * request, and the presenter later hands the raw JSON reply back through onExChangeListLoaded. The
 * request carries a page number and a fixed limit of 20, serialized with Gson and passed through
 * TokenCodec.encode. Parsed rows are appended to dataList, which the adapter holds by reference,
 * so updateAdapter builds the adapter once and afterwards only notifies it. An empty or missing
 * list swaps the recycler view for the empty-state layout.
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
import com.mironex.goodearnmajor.adapter.ExChangeAdapter;
import com.mironex.goodearnmajor.bean.ExChangeBean;
import com.mironex.goodearnmajor.mvp.mvp.XActivity;
import com.mironex.goodearnmajor.b.ExChangePresenter;
import com.mironex.goodearnmajor.utils.StatusBarUtils;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兑换记录
 *
 */
public class ExChangeActivity extends XActivity<ExChangePresenter> {

    @BindView(R.id.bar_title) TextView barTitle;
    @BindView(R.id.status_layout) LinearLayout statusLayout;
    @BindView(R.id.x_recycler) RecyclerView xRecycler;
    @BindView(R.id.no_list) RelativeLayout noList;
    @BindView(R.id.no_exchange) TextView noExChange;

    /**
     * Page number sent with each request; it starts at 1 and nothing in this class advances it.
     */
    private int pageNumber = 1;
    private ExChangeAdapter adapter;
    /**
     * Rows are only ever appended here, never cleared, and the adapter reads this same list.
     */
    private List<ExChangeBean.ResponseBean.ListBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // The status bar spacer is sized to the status bar height so the title bar sits below it.
        statusLayout.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(context);
        xRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The newline splits the empty-state message over two lines.
        noExChange.setText("暂无兑换记录\n快去刮卡赚金币吧");

        barTitle.setText("兑换记录");
        requestList();
    }


    @Override
    public ExChangePresenter createPresenter() {
        return new ExChangePresenter();
    }

    /**
     * Runs only when CommonUtils.isResponseOk accepts the string, so a rejected reply leaves the
     * views as they are. For example, a reply with two entries adds both to dataList, hides
     * noList, shows the recycler and refreshes it. A null or empty list shows noList instead, even
     * if earlier rows were loaded.
     */
    public void onExChangeListLoaded(String s) {
        Log.e("===exchange", "getExChangeList: s=" + s);
        if (CommonUtils.isResponseOk(s)) {
            ExChangeBean bean = new Gson().fromJson(s, ExChangeBean.class);
            List<ExChangeBean.ResponseBean.ListBean> list = bean.response.list;
            if (list!=null && list.size() > 0) {
                dataList.addAll(bean.response.list);
                noList.setVisibility(View.GONE);
                xRecycler.setVisibility(View.VISIBLE);
                updateAdapter();
            } else {
                noList.setVisibility(View.VISIBLE);
                xRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first non-empty reply creates the adapter over dataList. Later calls only notify it,
     * because it already holds the same list.
     */
    private void updateAdapter() {
        if (adapter==null) {
            adapter = new ExChangeAdapter(dataList, context);
            xRecycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void requestList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", pageNumber + "");
        params.put("limit", "20");
        String json = new Gson().toJson(params);
        String encodeParam = TokenCodec.encode(json);

        getPresenter().loadExchangeList(context, encodeParam);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: finish(); break;
            default: break;
        }
    }
}
