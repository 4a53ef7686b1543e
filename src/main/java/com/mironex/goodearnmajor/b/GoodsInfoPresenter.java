/*
 * Backs GoodsInfoActivity with three authenticated POSTs that share the X-Crypt and X-Auth
 * headers. The first loads the saved addresses and sends no body. The second loads the item's
 * detail and the third applies for the exchange; both send the caller's JSON. Each reply returns
 * through its own callback to a separate activity handler, so the screen can request addresses and
 * detail together and handle each reply as it arrives.
 */
package com.mironex.goodearnmajor.b;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mironex.goodearnmajor.activity.GoodsInfoActivity;
import com.mironex.goodearnmajor.mvp.mvp.BasePresenter;
import com.mironex.goodearnmajor.utils.PreferenceHelper;

public class GoodsInfoPresenter extends BasePresenter<GoodsInfoActivity> {
    /**
     * Sends no body; the address list is tied to the account by the X-Auth token alone.
     */
    public void loadAddressList(Context context) {
        ((PostRequest) OkGo.post("https://rewards.example/api/Address/all").headers("X-Crypt", "crypttext").headers("X-Auth", PreferenceHelper.getInstance(context).getString("authN", ""))).execute(new AddressListCallback(this));
    }

    public void fetchGoodsDetail(Context context, String json) {
        ((PostRequest) OkGo.post("https://rewards.example/api/Exchanges/goodsDetail").upString(json).headers("X-Crypt", "crypttext").headers("X-Auth", PreferenceHelper.getInstance(context).getString("authN", ""))).execute(new GoodsInfoCallback(this));
    }

    /**
     * The result reaches GoodsInfoActivity.onExchangeResult through ApplyExchangeCallback.
     */
    public void applyExchange(Context context, String json) {
        ((PostRequest) OkGo.post("https://rewards.example/api/Exchanges/apply").upString(json).headers("X-Crypt", "crypttext").headers("X-Auth", PreferenceHelper.getInstance(context).getString("authN", ""))).execute(new ApplyExchangeCallback(this));
    }
}
