/*
 * Models a paged response of withdraw records, each with account type, account, amount, apply
 * time, remark, state and state_text strings.
 */
package com.mironex.goodearnmajor.bean;

import java.util.List;

public class TakeMoneyBean {

    public String code;
    public String info;
    public ResponseBean response;

    /**
     * The inner classes here are non-static, so each ListBean needs a ResponseBean and each
     * ResponseBean needs a TakeMoneyBean.
     */
    public class ResponseBean {

        public int total_rows;
        public int total_page;
        public String num;
        public String page;
        public List<ListBean> list;

        public class ListBean {
            public String withdraw_account_type;
            public String withdraw_amount;
            public String apply_time;
            public String remark;
            public String state;
            public String state_text;
            public String withdraw_account;
        }
    }
}
