/*
 * HTTP callback for a game level report that only logs on success. It passes the context and null
 * to HttpCallbackDecode, and the decoded data is not read.
 */
package com.vallavan.lib.leto.main;

import android.content.Context;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.http.HttpCallbackDecode;

final class GameLevelReportCallback2 extends HttpCallbackDecode
{
    final LetoActivity activity;
    
    GameLevelReportCallback2(final LetoActivity activity, final Context context) {
        super(context, null);
        this.activity = activity;
    }
    
    @Override
    public final void onDataSuccess(final Object o) {
        LetoTrace.d("LetoActivity", "reportGameLevel");
    }
}
