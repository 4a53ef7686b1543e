/*
 * Has getters only; nothing in this class sets status or cp_order_id.
 */
package com.vallavan.lib.leto.api.bean;

/**
 * A payment order's state: status "2" is paid; cp_order_id is the game's own order id.
 */
public class QueryOrderResultBean {
    private String status;
    private String cp_order_id;

    public String getStatus() {
        return status;
    }

    public String getCp_order_id() {
        return cp_order_id;
    }
}
