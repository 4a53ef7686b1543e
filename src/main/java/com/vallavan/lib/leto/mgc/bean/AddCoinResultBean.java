/*
 * Gson fills both fields by their JSON key names, and only getters are offered. @Keep stops code
 * shrinking from renaming them, which would leave them unset.
 */
package com.vallavan.lib.leto.mgc.bean;

import android.support.annotation.Keep;

/**
 * The server's reply to a coin pre-add (the ticket that the add then presents, and the coins it
 * grants) and to a coin add.
 */
@Keep
public class AddCoinResultBean {
    private String ticket;
    private int add_coin;

    public String getTicket() {
        return ticket;
    }

    public int getAdd_coin() {
        return add_coin;
    }
}
