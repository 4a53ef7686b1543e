/*
 * Shows a short toast built from a reason and a coin amount.
 */
package com.vallavan.lib.leto.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Tells the player the coins a reward brought: the reason and the coins, e.g. "观看视频奖励 +10金币".
 */
public final class CoinToast {
    public static void show(Context context, String desc, String coin) {
        // An empty or null coin shows the reason alone; e.g. desc "签到" with coin "5" gives "签到
        // +5金币".
        String text = TextUtils.isEmpty(coin) ? desc : desc + " +" + coin + "金币";
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
