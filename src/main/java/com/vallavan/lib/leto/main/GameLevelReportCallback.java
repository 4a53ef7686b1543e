/*
 * HTTP callback for a game level report. Success only logs; the decoded data is ignored, and
 * failures are left to HttpCallbackDecode.
 */
package com.vallavan.lib.leto.main;

import android.content.Context;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.http.HttpCallbackDecode;

final class GameLevelReportCallback extends HttpCallbackDecode {
    final LetoActivity activity;

    GameLevelReportCallback(LetoActivity activity, Context context) {
        super(context, null);
        this.activity = activity;
    }

    @Override
    public final void onDataSuccess(Object data) {
        LetoTrace.d("LetoActivity", "reportGameLevel");
    }
}
