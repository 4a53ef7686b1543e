/*
 * Shows one store item's detail and a grid of related items. initData reads the item from the
 * launch intent, then requestDetail and requestGoodsList each send a TokenCodec-encoded JSON body
 * through the presenter. onGoodsDetailLoaded fills the header and keeps linkUrl, and
 * onGoodsListLoaded appends to goodsList and refreshes the grid. The claim button only works once
 * a detail reply has set linkUrl, and it opens that link in an installed shopping app or in the
 * browser.
 */
package com.mironex.goodearnmajor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.adapter.GoodsListAdapter;
import com.mironex.goodearnmajor.bean.GoodsDetailBean;
import com.mironex.goodearnmajor.bean.GoodsListBean;
import com.mironex.goodearnmajor.mvp.mvp.XActivity;
import com.mironex.goodearnmajor.b.GoodsDetailPresenter;
import com.mironex.goodearnmajor.utils.StatusBarUtils;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.mironex.goodearnmajor.utils.common.CommonUtils;
import com.mironex.goodearnmajor.views.CustomGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailActivity extends XActivity<GoodsDetailPresenter> {

    @BindView(R.id.statue_layout)
    LinearLayout statusLayout;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.grid)
    CustomGridView grid;
    @BindView(R.id.botLL)
    LinearLayout botLL;
    @BindView(R.id.topImg)
    ImageView topImg;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.price2)
    TextView price2;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.linear)
    LinearLayout linear;

    /**
     * Read from the "id" extra; the requests below use goodBean.goods_id instead.
     */
    private String goodsId;
    /**
     * Null until a successful detail reply arrives; the claim button checks it before building any
     * intent.
     */
    private String linkUrl;
    private int page = 1;
    /**
     * Parsed from the "bean" extra in initData; both request methods read goods_id from it, so
     * they must run after that parse.
     */
    private GoodsListBean.GoodBean goodBean;

    /**
     * Backing list for the grid adapter: each successful list reply is appended here rather than
     * replacing earlier entries.
     */
    List<GoodsListBean.GoodBean> goodsList = new ArrayList<>();
    private GoodsListAdapter adapter;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Sizes the placeholder view to the system status bar height so the content starts below
        // it.
        statusLayout.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(context);

        Intent intent = getIntent();
        if (intent != null) {
            goodsId = intent.getStringExtra("id");
            String json = intent.getStringExtra("bean");
            Gson gson = new Gson();
            goodBean = gson.fromJson(json,GoodsListBean.GoodBean.class);
        }

        barTitle.setText("商品详情");
        // Both requests start together and their replies are handled independently, so the header
        // and the grid may fill in either order.
        requestDetail();
        requestGoodsList();
    }


    /**
     * Builds {"auth": "", "goods_id": …} as JSON, encodes it with TokenCodec and hands the result
     * to the presenter's detail load; onGoodsDetailLoaded is the handler that takes a detail reply
     * string.
     */
    private void requestDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("auth", "");
        params.put("goods_id", goodBean.goods_id);

        Gson gson = new Gson();
        String json = gson.toJson(params);
        String content = TokenCodec.encode(json);

        getPresenter().loadGoodsDetail(content);
    }

    public void onGoodsDetailLoaded(String s) {
        Log.e("===goodsDetail", "getList: s=" + s);

        // Replies that fail CommonUtils.isResponseOk are only logged, which leaves linkUrl null
        // and the claim button inactive.
        if (CommonUtils.isResponseOk(s)) {
            GoodsDetailBean bean = new Gson().fromJson(s, GoodsDetailBean.class);
            linkUrl = bean.getResponse().getLink_url();
            bindDetail(bean);
            // Scrolls back near the top after the views are refilled, since new content can shift
            // the scroll position.
            scrollView.smoothScrollTo(0, 20);
        }
    }

    private void bindDetail(GoodsDetailBean bean) {
        // Price, name, cover image and the ext text all come from the same response object.
        price.setText(bean.getResponse().getBuy_price());
        text.setText(bean.getResponse().getGoods_name());
        Glide.with(context).load(bean.getResponse().getCover()).into(topImg);

        // Shows the second promotion entry (index 1); with fewer entries the label stays empty.
        List<GoodsDetailBean.ResponseBean.PromotionBean> promotion = bean.getResponse().getPromotion();
        if (promotion != null && promotion.size() > 1) {
            price2.setText(promotion.get(1).getText());
        }
        count.setText(bean.getResponse().getExt());
    }

    @OnClick({R.id.back, R.id.dev, R.id.claim})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.dev:
                Toast.makeText(context, "功能开发中", Toast.LENGTH_SHORT).show();
                break;

            case R.id.claim:
                // Without the detail reply there is no link to open.
                if (linkUrl == null) {
                    break;
                }
                // Clears the shared CommonUtils.active flag before the user is sent out of the
                // app.
                CommonUtils.active = false;
                // Records the "lingquan" analytics event for each claim that gets past the null
                // check.
                MobclickAgent.onEvent(this, "lingquan");
                // Open the link in the Taobao app when installed, otherwise in the browser
                boolean install = CommonUtils.isAppInstalled(this, "com.taobao.taobao");
                if (install){

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // linkUrl is used without its own scheme: it is prefixed with the app's scheme
                    // here and with "https:" in the browser branch.
                    intent.setData(Uri.parse("taobao:"+linkUrl));
                    // NEW_TASK starts the external app in its own task instead of on this
                    // activity's stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Log.e("===link", "onClick: link="+linkUrl );
                    startActivity(intent);
                }else{
                    Uri uri = Uri.parse("https:" + linkUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }


                break;
        }
    }

    /**
     * An empty reply hides both the related-items section and the grid. A reply whose "response"
     * field is empty hides them and returns. Otherwise a code of "0" appends the items and shows
     * the grid, and any other code only logs the info text.
     */
    public void onGoodsListLoaded(String s) {
        if (!TextUtils.isEmpty(s) ) {
            Log.e("===goodsDetail", "getList: s=" + s);
            JSONObject object = null;
            try {
                object = new JSONObject(s);
                String response = object.getString("response");
                if(TextUtils.isEmpty(response)){
                    linear.setVisibility(View.GONE);
                    grid.setVisibility(View.GONE);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.e("===goodListaaa", "getList: s=" + s);
            GoodsListBean bean = new Gson().fromJson(s, GoodsListBean.class);
            if (bean.code.equals("0")) {
                // Brings the grid back if an earlier empty reply had hidden it.
                if (grid.getVisibility() == View.GONE) {
                    grid.setVisibility(View.VISIBLE);
                }
                goodsList.addAll(bean.response);
                showGoodsGrid();
            } else {
                Log.e("===goodList", "getList: info=" + bean.info);
            }
        }else{
            linear.setVisibility(View.GONE);
            grid.setVisibility(View.GONE);
        }
    }

    /**
     * Same encoded body as requestDetail plus "limit": "20", which caps how many related items the
     * server is asked for.
     */
    private void requestGoodsList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("auth", "");
        params.put("goods_id", goodBean.goods_id);
        params.put("limit", "20");

        Gson gson = new Gson();
        String json = gson.toJson(params);
        String content = TokenCodec.encode(json);

        getPresenter().loadRecommend(content);
    }

    /**
     * The first call creates the adapter over goodsList and wires item clicks. Later calls only
     * notify it, because the new items were already appended to goodsList.
     */
    private void showGoodsGrid() {
        if (adapter == null) {
            adapter = new GoodsListAdapter(context, goodsList);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new GoodsDetailItemClickListener(this));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detailv2;
    }

    @Override
    public GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter();
    }
}
