/*
 * Models a goods detail response with private fields behind getter and setter pairs. The nested
 * ResponseBean holds the goods name, cover, prices, brokerage values, link, a slider, an ext text
 * and a list of promotions. Accessors only read or assign fields, with no checks and no copying.
 */
package com.mironex.goodearnmajor.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean implements Serializable {

    /**
     * All three fields start as null and stay null until something assigns them.
     */
    private String code;
    private String info;
    private ResponseBean response;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Static nested, so it can be created without an enclosing GoodsDetailBean; it is Serializable
     * like the outer class.
     */
    public static class ResponseBean implements Serializable {

        private String goods_name;
        private String cover;
        /**
         * Prices and brokerage values are kept as strings, so any arithmetic on them needs parsing
         * and a null check first.
         */
        private String price;
        private String buy_price;
        private String brokerage;
        private String brokerage_per;
        private String link_url;
        /**
         * slider is a single SliderBean wrapping a list, while promotion is a list of
         * PromotionBean entries.
         */
        private SliderBean slider;
        private String ext;
        private List<PromotionBean> promotion;

        /**
         * Each getter returns its stored field as is, which is null if it was never set.
         */
        public String getGoods_name() {
            return goods_name;
        }

        public String getCover() {
            return cover;
        }

        public String getPrice() {
            return price;
        }

        public String getBuy_price() {
            return buy_price;
        }

        public String getBrokerage() {
            return brokerage;
        }

        public String getBrokerage_per() {
            return brokerage_per;
        }

        public String getLink_url() {
            return link_url;
        }

        public SliderBean getSlider() {
            return slider;
        }

        public String getExt() {
            return ext;
        }

        /**
         * Setters assign without validation, so passing null clears the field.
         */
        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setBuy_price(String buy_price) {
            this.buy_price = buy_price;
        }

        public void setBrokerage(String brokerage) {
            this.brokerage = brokerage;
        }

        public void setBrokerage_per(String brokerage_per) {
            this.brokerage_per = brokerage_per;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public void setSlider(SliderBean slider) {
            this.slider = slider;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        /**
         * Returns the stored list reference itself, so changes made through it change this bean's
         * state.
         */
        public List<PromotionBean> getPromotion() {
            return promotion;
        }

        /**
         * Keeps the caller's list reference without copying, so later changes the caller makes to
         * that list show up here.
         */
        public void setPromotion(List<PromotionBean> promotion) {
            this.promotion = promotion;
        }

        /**
         * Each promotion entry pairs a type and a promotion_id with a text value, all strings.
         */
        public static class PromotionBean implements Serializable{

            private String type;
            private String promotion_id;
            private String text;

            public String getType() {
                return type;
            }

            public String getPromotion_id() {
                return promotion_id;
            }

            public String getText() {
                return text;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setPromotion_id(String promotion_id) {
                this.promotion_id = promotion_id;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Wraps a list of unspecified element type in a field named string.
         */
        public static class SliderBean implements Serializable{
            private List<?> string;

            /**
             * Because of the wildcard type, callers can read elements only as Object and can add
             * nothing but null through this reference.
             */
            public List<?> getString() {
                return string;
            }

            public void setString(List<?> string) {
                this.string = string;
            }
        }
    }
}
