/*
 * Shows one redeemable item and lets the user exchange gold for it. initData takes the item JSON
 * and the user's gold from the intent and finishes at once if the item is missing.
 * requestGoodsInfo then loads the address list and the item detail in parallel. bindGoodsInfo
 * compares gold with the price to set enoughGold, and the exchange click checks the login type,
 * enoughGold and a stored address before exchangeGoods sends the encoded order.
 */
package com.mironex.goodearnmajor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.bean.AddressBean;
import com.mironex.goodearnmajor.bean.BaseData;
import com.mironex.goodearnmajor.bean.GoodsBean;
import com.mironex.goodearnmajor.mvp.mvp.XActivity;
import com.mironex.goodearnmajor.b.GoodsInfoPresenter;
import com.mironex.goodearnmajor.utils.PreferenceHelper;
import com.mironex.goodearnmajor.utils.StatusBarUtils;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsInfoActivity extends XActivity<GoodsInfoPresenter> {

    @BindView(R.id.statue_layout)
    LinearLayout statusLayout;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.goods_text)
    TextView goodsText;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_address)
    TextView goodsAddress;
    @BindView(R.id.goods_postag)
    TextView goodsPostag;
    @BindView(R.id.goods_detail)
    TextView goodsDetail;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_exChang)
    TextView goodsExChang;
    /**
     * Gold balance passed in by the caller, defaulting to 0, which is compared against the item
     * price.
     */
    private int gold;
    /**
     * Stays false until bindGoodsInfo parses a non-empty price, so the exchange is refused until
     * the item detail has loaded.
     */
    private boolean enoughGold;
    /**
     * Latest address reply, stored even when its list is empty; the exchange click reads its first
     * entry.
     */
    private AddressBean addressBean;
    private GoodsBean.GoodsBean2.GoodsBean3 goods;

    @Override
    public void initData(Bundle savedInstanceState) {
        statusLayout.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(context);
        barTitle.setText("详情");

        Intent intent = getIntent();
        if (intent != null) {
            String stringExtra = intent.getStringExtra("goods");
            // Strings made only of digits are skipped, which leaves goods null, and the check
            // below then closes the screen.
            if (stringExtra != null && !TextUtils.isDigitsOnly(stringExtra)) {
                goods = new Gson().fromJson(stringExtra, GoodsBean.GoodsBean2.GoodsBean3.class);
            }
            gold = intent.getIntExtra("gold", 0);
        }
        // Without the goods there is nothing to show or exchange.
        if (goods == null) {
            finish();
            return;
        }

        requestGoodsInfo();
    }

    private void requestGoodsInfo() {
        // The address list and the item detail are requested separately; onAddressListLoaded and
        // onGoodsInfoLoaded handle their replies in whatever order they arrive.
        getPresenter().loadAddressList(context);

        Map params = new HashMap();
        params.put("id", goods.id);

        Gson gson = new Gson();
        String s = gson.toJson(params);

        String content = TokenCodec.encode(s);
        getPresenter().fetchGoodsDetail(context, content);
    }

    public void onExchangeResult(String s) {
        Log.e("===exChange", "getexChangeData: s=" + s);

        // Only a "success" result closes the screen, after returning result code 200 with
        // result=success to the caller. Any other reply leaves the screen open with no message.
        if (CommonUtils.isResponseOk(s)) {
            BaseData data2 = new Gson().fromJson(s, BaseData.class);
            if (data2.response.result.equals("success")) {
                Toast.makeText(this, "兑换完成", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("result", "success");
                setResult(200, intent);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the 200 / result=success pair returned after an address is saved, and then
        // reloads the address list. The request code is not checked.
        if (resultCode == 200) {
            if (data.getStringExtra("result").equals("success")) {
                getPresenter().loadAddressList(context);
            }
        }
    }

    @OnClick({R.id.back, R.id.add_address, R.id.goods_exChang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.add_address:
                Intent intent = new Intent(GoodsInfoActivity.this, AddAddressActivity.class);
                // Request code 100; the address screen's result comes back through
                // onActivityResult.
                startActivityForResult(intent, 100);
                break;

            case R.id.goods_exChang:
                String user_type = PreferenceHelper.getInstance(context).getString("user_type", "");
                // Only user type "0" may exchange; anyone else is sent to the login screen
                if (TextUtils.isEmpty(user_type) || !user_type.equals("0")) {
                    startActivity(new Intent(GoodsInfoActivity.this, LoginActivity.class));
                    finish();
                } else {
                    // Checked before the address, so a user who is short on gold sees the gold
                    // message even when no address is set.
                    if (enoughGold) {
                        if (addressBean != null && addressBean.response.data != null
                                && addressBean.response.data.size() > 0) {
                            List<AddressBean.AddressBean2.AddressBean3> data = addressBean.response.data;
                            // The address shown (the first of the list) is sent with the exchange.
                            AddressBean.AddressBean2.AddressBean3 bean = data.get(0);
                            exchangeGoods(bean);
                        } else {
                            Toast.makeText(context, "请填写收货地址", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "金币不足", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    public void onGoodsInfoLoaded(String s) {
        Log.e("===infoData", "getGoodsInfoData: s=" + s);

        if (CommonUtils.isResponseOk(s)) {
            BaseData data2 = new Gson().fromJson(s, BaseData.class);
            bindGoodsInfo(data2);
        }

    }

    /**
     * Stores the parsed reply before checking its list, so an empty list still replaces the
     * previous addressBean and blocks the exchange.
     */
    public void onAddressListLoaded(String s) {
        Log.e("===addressList", "getAddressList: s=" + s);

        if (CommonUtils.isResponseOk(s)) {
            AddressBean bean = new Gson().fromJson(s, AddressBean.class);
            addressBean = bean;
            List<AddressBean.AddressBean2.AddressBean3> data = bean.response.data;
            if (data != null && data.size() > 0) {
                AddressBean.AddressBean2.AddressBean3 bean3 = bean.response.data.get(0);
                // Only the first address is shown, which is also the one exchangeGoods sends.
                goodsAddress.setText("收货人: " + bean3.name + "\n联系电话: " + bean3.telephone + "\n详细地址: " + bean3.address);
            } else {
                goodsAddress.setText("无");
            }
        }
    }

    private void bindGoodsInfo(BaseData data2) {
        goodsName.setText(data2.response.name);
        goodsPostag.setText("运费" + data2.response.postage + "元");
        goodsPrice.setText(data2.response.price);
        goodsText.setText(data2.response.text);
        goodsDetail.setText(data2.response.detail);
        // The image path from the reply is appended to a fixed host prefix.
        String url = "https://images.example" + data2.response.image;
        Glide.with(context).load(url).into(goodsImg);

        // With no price, enoughGold keeps its current value and the button keeps its layout style.
        if (TextUtils.isEmpty(data2.response.price)) {
            return;
        }

        // Example: with gold 500, a price of "300" sets enoughGold true and shows "兑换" in the
        // active style, while "800" sets it false and shows "金币不足" in the disabled style.
        int goodsPrice = Integer.parseInt(data2.response.price);
        if (gold >= goodsPrice) {
            enoughGold = true;
            goodsExChang.setText("兑换");
            goodsExChang.setTextColor(getResources().getColor(R.color.color_123498));
            goodsExChang.setBackgroundDrawable(getResources().getDrawable(R.drawable.goodslist_btn_exchange));
        } else {
            enoughGold = false;
            goodsExChang.setText("金币不足");
            goodsExChang.setTextColor(getResources().getColor(R.color.color_e6e6e6));
            goodsExChang.setBackgroundDrawable(getResources().getDrawable(R.drawable.goodslist_btn_exchange_disable));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_infov2;
    }

    @Override
    public GoodsInfoPresenter createPresenter() {
        return new GoodsInfoPresenter();
    }

    /**
     * Orders one unit of the item with an empty remark and the chosen address's name, phone and
     * address, encoded the same way as the detail request; onExchangeResult handles the reply.
     */
    private void exchangeGoods(AddressBean.AddressBean2.AddressBean3 bean) {
        Map params = new HashMap();
        params.put("goodid", goods.id);
        params.put("good_number", "1");
        params.put("remark", "");
        params.put("telephone", bean.telephone);
        params.put("address", bean.address);
        params.put("name", bean.name);

        Gson gson = new Gson();
        String s = gson.toJson(params);
        String content = TokenCodec.encode(s);
        getPresenter().applyExchange(context, content);
    }
}
