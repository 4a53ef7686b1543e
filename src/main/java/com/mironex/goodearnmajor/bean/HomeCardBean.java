/*
 * Holds one home card entry with string fields, the int fields day, bg and max_day, two reward and
 * reward-type pairs, a state string and a showTTAd flag.
 */
package com.mironex.goodearnmajor.bean;

import java.io.Serializable;

public class HomeCardBean implements Serializable {
    public String card_num;
    public String links;
    public String money;


    public String type;
    public String ret;

    public int day;
    public int bg;


    public String reward1;
    public String reward1_type;
    public String reward2;
    public String reward2_type;
    public String state;
    public int max_day;
    public boolean showTTAd;
}
