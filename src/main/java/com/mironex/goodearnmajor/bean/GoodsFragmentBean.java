/*
 * Models a response whose response field is a list of category entries with cate_id, cate_name,
 * sort and has_child strings.
 */
package com.mironex.goodearnmajor.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsFragmentBean implements Serializable {

    public String code;
    public String info;
    public List<GoodBean> response;

    public class GoodBean {

        public String cate_id;
        public String cate_name;
        public String sort;
        public String has_child;
        /**
         * childs is a raw List, so its elements are untyped and come back as Object.
         */
        public List childs;


    }
}
