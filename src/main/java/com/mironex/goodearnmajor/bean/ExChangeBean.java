/*
 * Models a paged response with row and page totals, num and page values, and a list of entries
 * with apply and approve times, amount, postage, goods details and state.
 */
package com.mironex.goodearnmajor.bean;

import java.io.Serializable;
import java.util.List;

public class ExChangeBean implements Serializable {

    public String code;
    public String info;
    public ResponseBean response;

    public static class ResponseBean {

        /**
         * total_rows and total_page are ints, while num and page are strings, so the latter must
         * be parsed before any arithmetic.
         */
        public int total_rows;
        public int total_page;
        public String num;
        public String page;
        public List<ListBean> list;

        public static class ListBean {
            public String apply_time;
            public String exchange_amount;
            public String approve_time;
            public String exchange_postage;
            public String good_number;
            public String goodname;
            public String state;
            public String goodId;

        }
    }
}
