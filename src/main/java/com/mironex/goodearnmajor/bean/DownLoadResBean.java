/*
 * Models a response with a numeric code, a message, a timing value, server time and IP strings,
 * and one ad entry whose ad_ext groups several lists of URL strings.
 */
package com.mironex.goodearnmajor.bean;

import java.io.Serializable;
import java.util.List;

public class DownLoadResBean implements Serializable {

    /**
     * code is an int here, unlike the String codes in the other response classes of this package.
     */
    public int code;
    public String message;
    public double request_last_time;
    /**
     * Holds a single AdListBean object, not a List.
     */
    public AdListBean ad_list;
    public String stime;
    public String ip;

    public static class AdListBean {

        public String interaction_type;
        public String title;
        public String app_name;
        public String description;
        public String click_url;
        public String package_name;
        public int version_code;
        public String version_name;
        public int size;
        public String md5;
        public String icon_url;
        public String ad_type;
        public int image_width;
        public int image_height;
        public int expiration_time;
        public AdExtBean ad_ext;

        /**
         * Five separate string lists named show, click, active, download and install; any of them
         * stays null if nothing assigns it.
         */
        public static class AdExtBean {
            public List<String> show;
            public List<String> click;
            public List<String> active;
            public List<String> download;
            public List<String> install;
        }
    }
}
