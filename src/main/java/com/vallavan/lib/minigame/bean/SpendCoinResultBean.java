package com.vallavan.lib.minigame.bean;

import android.support.annotation.Keep;

/**
 * The server's reply to a coin spend; nothing in it is read.
 */
@Keep
public class SpendCoinResultBean {
}
