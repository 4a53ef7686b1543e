/*
 * Polls an order's status and reports the result to the page through javascript:payNotify. Status
 * "2" is reported at once. Any other status, null data or a failure starts another query with
 * tryNum minus one. At zero tries the last status is sent, or '-1' with the amount when there is
 * no data. Starting with tryNum 3 allows up to three more queries.
 */
package com.vallavan.lib.leto.main;

import android.content.Context;

import com.google.gson.Gson;
import com.vallavan.lib.leto.api.bean.QueryOrderResultBean;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.http.HttpCallbackDecode;

final class QueryOrderCallback extends HttpCallbackDecode<QueryOrderResultBean> {
    final WebViewFragment fragment;
    final int tryNum;
    final String orderId;
    final String appId;
    final float amount;
    final String extra;

    QueryOrderCallback(final WebViewFragment webViewFragment, final Context context, final String authKey, final int tryNum, final String orderId, final String appId, final float amount, final String extra) {
        super(context, authKey);
        this.fragment = webViewFragment;
        this.tryNum = tryNum;
        this.orderId = orderId;
        this.appId = appId;
        this.amount = amount;
        this.extra = extra;
    }

    public final void onDataSuccess(final QueryOrderResultBean queryOrderResultBean) {
        if (queryOrderResultBean != null) {
            LetoTrace.d(this.fragment.TAG, "quereyOrder result = " + new Gson().toJson(queryOrderResultBean));
            LetoTrace.d(this.fragment.TAG, "payNotify result = " + queryOrderResultBean.getCp_order_id() + "','" + queryOrderResultBean.getStatus());
            // Status "2" ends polling at once, whatever tries remain.
            if ("2".equals(queryOrderResultBean.getStatus())) {
                if (this.fragment.webView != null) {
                    this.fragment.webView.loadUrl("javascript:payNotify(" + jsString(queryOrderResultBean.getCp_order_id()) + "," + jsString(queryOrderResultBean.getStatus()) + ")");
                }
            } else if (this.tryNum > 0) {
                this.fragment.queryOrder(this.orderId, this.appId, this.amount, this.extra, this.tryNum - 1);
            } else if (this.fragment.webView != null) {
                this.fragment.webView.loadUrl("javascript:payNotify(" + jsString(queryOrderResultBean.getCp_order_id()) + "," + jsString(queryOrderResultBean.getStatus()) + ")");
            }
        } else {
            LetoTrace.d(this.fragment.TAG, "data = null");
            if (this.tryNum > 0) {
                LetoTrace.d(this.fragment.TAG, "data = null, tryNum>0");
                this.fragment.queryOrder(this.orderId, this.appId, this.amount, this.extra, this.tryNum - 1);
            } else if (this.fragment.webView != null) {
                // The amount is printed as a float inside quotes, so 6 becomes '6.0'.
                this.fragment.webView.loadUrl("javascript:payNotify(" + jsString(this.orderId) + ",'-1','" + this.amount + "')");
            }
        }
    }

    @Override
    public final void onFailure(final String code, final String msg) {
        // The base failure handling runs first, then the same retry-or-notify rule as for null
        // data.
        super.onFailure(code, msg);
        if (this.tryNum > 0) {
            this.fragment.queryOrder(this.orderId, this.appId, this.amount, this.extra, this.tryNum - 1);
        } else if (this.fragment.webView != null) {
            this.fragment.webView.loadUrl("javascript:payNotify(" + jsString(this.orderId) + ",'-1','" + this.amount + "')");
        }
    }

    private static String jsString(final String value) {
        return new Gson().toJson(String.valueOf(value)).replace("%", "\\u0025");
    }
}
