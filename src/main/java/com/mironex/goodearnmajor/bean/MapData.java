/*
 * Flat payload type that BaseData uses for its response, with user, ad, account, card, goods and
 * reward fields side by side. Fields that nothing assigns stay null for strings and lists and zero
 * for ints.
 */
package com.mironex.goodearnmajor.bean;

import java.io.Serializable;
import java.util.List;

public class MapData<T> implements Serializable {

    public String id;
    public String avatar;
    public String nickname;
    public String user_type;
    public String card_num;
    public String inviter_code;

    public String ad;
    public String title;
    public String icon;
    public String link;
    public String desc;
    public String text;


    public String auth;
    public String alipay;
    public String alipay_name;


    public int total;
    /**
     * data holds HomeCardBean entries, while list further down holds ScrollBean entries.
     */
    public List<HomeCardBean> data;
    public int count;
    public int reward;
    public int money;

    public int gold;


    public String price;


    public String image;
    public String postage;
    public String result;
    public String tid;

    public String detail;
    public List<ScrollBean> list;

    public String name;
    public String state;

    public String reward1;
    public String reward1_type;
    public String reward2;
    public String reward2_type;



}
