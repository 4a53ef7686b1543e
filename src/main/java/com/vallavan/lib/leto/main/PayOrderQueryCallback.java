/*
 * Handles one order-status query and decides whether to tell the page or query again. Status "2"
 * is reported at once. Any other status, a null result or a failure makes the activity query again
 * with one fewer attempt, until tryNum is 0. At that point the last status, or a "-1" notice, goes
 * to payNotify.
 */
package com.vallavan.lib.leto.main;

import android.content.Context;

import com.google.gson.Gson;
import com.vallavan.lib.leto.api.bean.QueryOrderResultBean;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.http.HttpCallbackDecode;

final class PayOrderQueryCallback extends HttpCallbackDecode<QueryOrderResultBean> {
    final WebViewActivity activity;
    /**
     * This counts the attempts left after this one. Each retry passes tryNum - 1, so 2 becomes 1
     * and then 0, and at 0 the next outcome other than "2" is final.
     */
    final int tryNum;
    final String orderId;
    final String cpOrderId;
    final float amount;

    PayOrderQueryCallback(final WebViewActivity activity, final Context context, final int tryNum, final String orderId, final String cpOrderId, final float amount) {
        super(context, null);
        this.activity = activity;
        this.tryNum = tryNum;
        this.orderId = orderId;
        this.cpOrderId = cpOrderId;
        this.amount = amount;
    }
    
    @Override
    public final void onDataSuccess(final QueryOrderResultBean data) {
        if (data != null) {
            final String json = new Gson().toJson(data);
            LetoTrace.d(this.activity.TAG, "quereyOrder result = " + json);
            // Only status "2" stops the retries early; the page gets the cp order id and the
            // status as escaped literals.
            if ("2".equals(data.getStatus())) {
                if (this.activity.webView != null) {
                    LetoTrace.d(this.activity.TAG, "payNotify result = " + data.getCp_order_id() + "','" + data.getStatus());
                    this.activity.webView.loadUrl("javascript:payNotify(" + jsString(data.getCp_order_id()) + "," + jsString(data.getStatus()) + ")");
                }
            }
            else if (this.tryNum > 0) {
                // query again while attempts remain
                this.activity.queryOrder(this.orderId, this.cpOrderId, this.amount, this.tryNum - 1);
            }
            else if (this.activity.webView != null) {
                // Once no attempts are left, the page is still told a status other than "2".
                this.activity.webView.loadUrl("javascript:payNotify(" + jsString(data.getCp_order_id()) + "," + jsString(data.getStatus()) + ")");
            }
            return;
        }
        LetoTrace.d(this.activity.TAG, "data = null");
        if (this.tryNum > 0) {
            LetoTrace.d(this.activity.TAG, "data = null, tryNum>0");
            this.activity.queryOrder(this.orderId, this.cpOrderId, this.amount, this.tryNum - 1);
        }
        else if (this.activity.webView != null) {
            // With no data the page gets three arguments: the escaped order id, '-1', and the
            // amount as Java prints a float, e.g. 6.0 for 6.
            this.activity.webView.loadUrl("javascript:payNotify(" + jsString(this.orderId) + ",'" + "-1" + "','" + this.amount + "')");
        }
    }
    
    @Override
    public final void onFailure(final String code, final String msg) {
        // The base class's failure handling runs first, then the same retry or "-1" rule that
        // applies to null data.
        super.onFailure(code, msg);
        if (this.tryNum > 0) {
            this.activity.queryOrder(this.orderId, this.cpOrderId, this.amount, this.tryNum - 1);
        }
        else if (this.activity.webView != null) {
            this.activity.webView.loadUrl("javascript:payNotify(" + jsString(this.orderId) + ",'" + "-1" + "','" + this.amount + "')");
        }
    }

    private static String jsString(final Object value) {
        final String s = String.valueOf(value);
        final StringBuilder sb = new StringBuilder(s.length() + 2).append('\'');
        for (int i = 0; i < s.length(); i++) {
            final char c = s.charAt(i);
            if ((c < 128 && Character.isLetterOrDigit(c)) || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                final String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.append('\'').toString();
    }
}
