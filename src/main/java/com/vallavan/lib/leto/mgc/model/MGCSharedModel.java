/*
 * Holds process-wide coin settings and the balance in public static fields. Any code may read or
 * write them without locking, and every game shares them until the process ends. With the default
 * coinRmbRatio of 10000, 25000 coins are worth 2.5 yuan.
 */
package com.vallavan.lib.leto.mgc.model;

import android.content.Context;

/**
 * The game SDK's shared coin settings and the player's coin state (MGCApiUtil.getUserCoin
 * refreshes myCoin, leftVideoTimes and coinEnabled).
 */
public class MGCSharedModel {
    /** Whether games pay coins (the close button then lets the player collect them first). */
    public static boolean coinEnabled;
    /** Whether the host app's own login is used (Leto's LoginCallBack). */
    public static boolean thirdLoginEnabled;
    /** Whether a video may be watched for more coins. */
    public static boolean adEnabled = true;
    /** Whether coins are minted by the host app (Leto's IMintage) instead of the SDK's server. */
    public static boolean thirdpartyCoin;
    /** The player's balance, in coins. */
    public static int myCoin;
    /** Coins worth one yuan. */
    public static int coinRmbRatio = 10000;
    /** How many times the coins a video multiplies. */
    public static int coinVideoRatio = 2;
    /** Videos the player may still watch for coins today. */
    public static int leftVideoTimes;

    /** Whether a game shows its coin float (it does when games pay coins). */
    public static boolean shouldShowCoinFloat(Context context) {
        // The answer depends only on coinEnabled, so it follows that flag as soon as it changes.
        return coinEnabled;
    }
}
