/*
 * Models a paged goods response whose data list holds entries with id, name, price, icon and text,
 * all as strings.
 */
package com.mironex.goodearnmajor.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsBean implements Serializable {

    public String code;
    public String info;
    public GoodsBean2 response;

    /**
     * Non-static inner class: an instance needs an enclosing GoodsBean, and each GoodsBean3 needs
     * an enclosing GoodsBean2.
     */
    public class GoodsBean2 implements Serializable {

        public int total_rows;
        public int total_page;
        public String num;
        public String page;

        public List<GoodsBean3> data;

        public class GoodsBean3 implements Serializable {

            public String id;
            public String name;
            public String price;
            public String icon;
            public String text;
        }
    }

}
