/*
 * Models a response whose response field is a list of goods entries, each with ids, names, several
 * price and coupon count strings, an ext text and a list of promotions.
 */
package com.mironex.goodearnmajor.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsListBean implements Serializable {

    public String code;
    public String info;
    public List<GoodBean> response;

    public class GoodBean {

        public String goods_id;
        public String goods_name;
        public String brokerage_per;
        public String cover;
        /**
         * Prices and coupon counts are all strings, so any numeric use needs parsing first.
         */
        public String coupon_price;
        public String coupon_remain_count;
        public String coupon_total_count;
        public String pay_price;
        public String ext;
        public String price;
        public List<PromotionBean> promotion;

        /**
         * Inner class two levels deep: an instance needs an enclosing GoodBean, which in turn
         * needs a GoodsListBean.
         */
        public class PromotionBean {

            public String type;
            public String promotion_id;
            public String text;
        }
    }
}
