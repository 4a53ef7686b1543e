package com.mironex.goodearnmajor.bean;

import java.util.List;

/**
 * Does not implement Serializable, and its inner types are not static.
 */
public class TakeMoneyBean {

    public String code;
    public String info;
    public TakeMoneyBean2 response;

    public class TakeMoneyBean2 {

        public int total_rows;
        public int total_page;
        public String num;
        public String page;
        public List<TakeMoneyBean3> list;

        public class TakeMoneyBean3 {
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
