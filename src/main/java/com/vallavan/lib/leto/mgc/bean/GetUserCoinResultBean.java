/*
 * Gson data holder for a user's coin figures, with field names that match the JSON keys. @Keep
 * stops the shrinker from renaming or removing them, so reflection-based parsing still finds them.
 */
package com.vallavan.lib.leto.mgc.bean;

import android.support.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class GetUserCoinResultBean {
    private int coins;
    private int receivable_coins;
    private int today_coins;
    private int video_max_num;
    /** Whether games pay coins for the time played. */
    private boolean coin_enabled;

    /**
     * Parses a fixed JSON sample that sets only coins, today_coins and receivable_coins. The
     * missing keys keep their field defaults, so video_max_num is 0 and coin_enabled is false.
     */
    public static GetUserCoinResultBean debugFakeData() {
        return (GetUserCoinResultBean) new Gson().fromJson("{\n\"coins\": 10033,\n\"today_coins\": 5435,\n\"receivable_coins\": 5665\n}", new UserCoinTypeToken().getType());
    }

    public int getCoins() {
        return this.coins;
    }

    public int getReceivable_coins() {
        return this.receivable_coins;
    }

    public int getToday_coins() {
        return this.today_coins;
    }

    public int getVideo_max_num() {
        return this.video_max_num;
    }

    public boolean isCoin_enabled() {
        return this.coin_enabled;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setReceivable_coins(int receivable_coins) {
        this.receivable_coins = receivable_coins;
    }

    public void setToday_coins(int today_coins) {
        this.today_coins = today_coins;
    }

    public void setVideo_max_num(int video_max_num) {
        this.video_max_num = video_max_num;
    }
}
