/*
 * Exchange shop screen. On setup it requests page 1 of goods (limit 20, encoded by TokenCodec) and
 * the user's gold balance through the presenter, which calls back into onGoodsListLoaded and
 * onBalanceLoaded with raw JSON. Goods are appended to dataList, which the adapter shares, and the
 * last parsed balance is kept in gold. Tapping an item opens GoodsInfoActivity with the item and
 * the balance. When that screen returns result code 200 with "success", the balance is requested
 * again.
 */
package com.mironex.goodearnmajor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.adapter.GoodsAdapter;
import com.mironex.goodearnmajor.bean.BaseData;
import com.mironex.goodearnmajor.bean.GoodsBean;
import com.mironex.goodearnmajor.mvp.base.OnItemClickListener;
import com.mironex.goodearnmajor.mvp.mvp.XActivity;
import com.mironex.goodearnmajor.b.GoodsPresenter;
import com.mironex.goodearnmajor.utils.StatusBarUtils;
import com.mironex.goodearnmajor.utils.ToastUtils;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兑换商城
 *
 */
public class GoodsActivity extends XActivity<GoodsPresenter> implements OnItemClickListener<GoodsBean.GoodsBean2.GoodsBean3> {

    @BindView(R.id.status_layout) LinearLayout statusLayout;
    @BindView(R.id.bar_title) TextView barTitle;
    @BindView(R.id.bar_right) TextView barRight;
    @BindView(R.id.goods_gold) TextView goodsGold;
    @BindView(R.id.goods_rl) RecyclerView goodsRl;

    private int pageNumber = 1;
    /**
     * Last balance parsed in onBalanceLoaded. It stays 0 until an accepted balance reply arrives,
     * and onItemClick passes it on.
     */
    private int gold ;
    private GoodsAdapter adapter;
    /**
     * Held by reference by GoodsAdapter and appended on each accepted goods reply.
     */
    private List<GoodsBean.GoodsBean2.GoodsBean3> dataList = new ArrayList<>();
    /**
     * The "result" extra from the last result-code-200 return.
     */
    private String exchangeResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // The status bar spacer is sized to the status bar height.
        statusLayout.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(context);
        barTitle.setText("兑换商城");
        barRight.setText("兑换记录");
        goodsRl.setLayoutManager(new LinearLayoutManager(context));
        requestList();
    }


    /**
     * The size check runs on dataList after the append. So the no-goods toast appears only while
     * no goods at all have been loaded.
     */
    public void onGoodsListLoaded(String s) {
        Log.e("===goods", "getGoodsData: s=" + s);
        if (CommonUtils.isResponseOk(s)) {
            // 列表
            GoodsBean bean  = new Gson().fromJson(s, GoodsBean.class);
            dataList.addAll(bean.response.data);

            if (dataList.size()==0) {
                ToastUtils.showLong("暂无可提现商品");
            } else {
                updateAdapter();
            }
        }
    }


    /**
     * 总金币更新
     */
    public void onBalanceLoaded(String s) {
        Log.e("===goods", "getBalanceData: s=" + s);
        // 总金币
        if (CommonUtils.isResponseOk(s)) {
            BaseData baseData = new Gson().fromJson(s, BaseData.class);
            gold = baseData.response.gold;
            GoodsActivity.this.goodsGold.setText(baseData.response.gold + "");
        }
    }


    @Override
    public GoodsPresenter createPresenter() {
        return new GoodsPresenter();
    }

    private void updateAdapter() {
        if (adapter==null) {
            adapter = new GoodsAdapter(dataList, context);
            // This activity is registered as the item-click listener, so taps on rows arrive in
            // onItemClick.
            adapter.setListener(this);
            goodsRl.setAdapter(adapter);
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

        getPresenter().goodsList(context, encodeParam);
        // 获取金币数
        getPresenter().balance(context);
    }

    @OnClick({R.id.back, R.id.bar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            // Result code 201 is returned to whichever activity started this one for a result.
            case R.id.back: setResult(201);finish(); break;
            case R.id.bar_right:
                // 兑换记录
                startActivity(new Intent(this, ExChangeActivity.class));
                break;
            default: break;
        }
    }

    /**
     * 跳转提现详情
     */
    @Override
    public void onItemClick(GoodsBean.GoodsBean2.GoodsBean3 bean, int pos) {
        Intent intent = new Intent(this, GoodsInfoActivity.class);
        // The item crosses to the next screen as a Gson JSON string.
        intent.putExtra("goods", new Gson().toJson(bean));
        intent.putExtra("gold", gold);
        // 带个请求码
        startActivityForResult(intent, 100);
    }

    /**
     * 兑换到结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled; any other code leaves the balance as shown. For
        // example, result 200 with "result" equal to "success" sends a new balance request, whose
        // reply reaches onBalanceLoaded.
        if (resultCode==200) {
            exchangeResult = data.getStringExtra("result");
            if (exchangeResult.equals("success")) {
                // 刷新金币数
                getPresenter().balance(context);
            }
        }
    }

}
