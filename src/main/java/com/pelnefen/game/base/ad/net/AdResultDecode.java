/*
 * RxVolley decoder for the default-video reply. It converts the decoded AdViewAdResult into
 * MgcAdBean objects with AdViewUtil and passes them to the IAdCallback. Null data or a request
 * failure becomes onFail(-1, ...) with the localized no-data text.
 */
package com.pelnefen.game.base.ad.net;

import android.content.Context;

import com.pelnefen.game.base.ad.bean.adview.AdViewAdResult;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.util.AdViewUtil;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.MResource;

import java.util.List;

final class AdResultDecode extends HttpCallbackDecode {

    final Context context;
    final IAdCallback callback;


    AdResultDecode(Context context, IAdCallback callback, Context cxt) {
        // The class argument tells the base decoder which type to build from the response.
        super(context, null, AdViewAdResult.class);
        this.callback = callback;
        this.context = cxt;
    }

    @Override
    public void onDataSuccess(Object data) {
        // The cast runs before the try block, so data of another type throws ClassCastException
        // that this method does not catch.
        AdViewAdResult result = (AdViewAdResult) data;
        try {
            // There is no res or empty-list check here, unlike the OkHttp callbacks, so an empty
            // list still goes to onSuccess.
            if (result != null) {
                List<MgcAdBean> adBeans = AdViewUtil.toMgcAdBeans(result);
                if (callback != null) {
                    callback.onSuccess(adBeans);
                }
            } else {
                if (callback != null) {
                    callback.onFail(-1, context.getResources().getString(MResource.getIdByName(context,"R.string.ad_no_data")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String errno, String strMsg) {
        if (callback != null) {
            callback.onFail(-1, context.getResources().getString(MResource.getIdByName(context,"R.string.ad_no_data")));
        }
    }

    @Override
    public void onFinish() {

    }
}
