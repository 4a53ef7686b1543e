package com.mironex.goodearnmajor;

/**
 * Each value packs three fields as 0xPPTTEEEE: package byte 0x7f, type byte 0x0c shared by every
 * entry here, and a 16-bit entry index. These are compile-time constants, so code that reads them
 * holds its own copy of the number and must be rebuilt whenever the IDs are reassigned. The
 * numbers can change between builds, so store or send the field name, not the number.
 */
public final class R$mipmap {
    /**
     * Entry indexes start at 0 and rise by one per name in sorted order, with no gaps.
     */
    public static final int about=0x7f0c0000;
    public static final int address_img=0x7f0c0001;
    public static final int ali=0x7f0c0002;
    public static final int anim_img=0x7f0c0003;
    public static final int app_back=0x7f0c0004;
    public static final int app_icon=0x7f0c0005;
    public static final int atest=0x7f0c0006;
    public static final int bar_close=0x7f0c0007;
    public static final int bind_wx=0x7f0c0008;
    public static final int card_bg_1=0x7f0c0009;
    /**
     * Names sort character by character, not by number, so card_bg_10 through card_bg_17 come
     * before card_bg_2.
     */
    public static final int card_bg_10=0x7f0c000a;
    public static final int card_bg_11=0x7f0c000b;
    public static final int card_bg_12=0x7f0c000c;
    public static final int card_bg_13=0x7f0c000d;
    public static final int card_bg_14=0x7f0c000e;
    public static final int card_bg_15=0x7f0c000f;
    public static final int card_bg_16=0x7f0c0010;
    public static final int card_bg_17=0x7f0c0011;
    /**
     * card_bg_2 gets index 0x12 = 18 because eight two-digit names sort ahead of it.
     */
    public static final int card_bg_2=0x7f0c0012;
    public static final int card_bg_3=0x7f0c0013;
    public static final int card_bg_4=0x7f0c0014;
    public static final int card_bg_5=0x7f0c0015;
    public static final int card_bg_6=0x7f0c0016;
    public static final int card_bg_7=0x7f0c0017;
    public static final int card_bg_8=0x7f0c0018;
    public static final int card_bg_9=0x7f0c0019;
    public static final int close_dialog=0x7f0c001a;
    public static final int detail_bg1=0x7f0c001b;
    public static final int detail_bg2=0x7f0c001c;
    public static final int detail_cover1=0x7f0c001d;
    public static final int detail_cover2=0x7f0c001e;
    public static final int deteil_help=0x7f0c001f;
    public static final int feedback=0x7f0c0020;
    public static final int friend=0x7f0c0021;
    public static final int gold=0x7f0c0022;
    public static final int goodsimg=0x7f0c0023;
    public static final int gui_hand=0x7f0c0024;
    public static final int gui_img=0x7f0c0025;
    public static final int guide_bg=0x7f0c0026;
    public static final int guide_bg2=0x7f0c0027;
    public static final int h5_img1=0x7f0c0028;
    public static final int h5_img2=0x7f0c0029;
    public static final int h5_img3=0x7f0c002a;
    public static final int home_game=0x7f0c002b;
    public static final int home_game_2=0x7f0c002c;
    public static final int home_good=0x7f0c002d;
    public static final int home_good_2=0x7f0c002e;
    public static final int home_home=0x7f0c002f;
    public static final int home_home_2=0x7f0c0030;
    public static final int home_mine=0x7f0c0031;
    public static final int home_mine_2=0x7f0c0032;
    public static final int home_money=0x7f0c0033;
    public static final int home_task=0x7f0c0034;
    public static final int ic_launcher=0x7f0c0035;
    public static final int ic_launcher_round=0x7f0c0036;
    public static final int icon=0x7f0c0037;
    public static final int invitation=0x7f0c0038;
    public static final int item_1=0x7f0c0039;
    public static final int item_2=0x7f0c003a;
    public static final int item_3=0x7f0c003b;
    public static final int item_4=0x7f0c003c;
    public static final int item_5=0x7f0c003d;
    public static final int item_6=0x7f0c003e;
    public static final int item_7=0x7f0c003f;
    public static final int loading_dialog_2=0x7f0c0040;
    public static final int location=0x7f0c0041;
    public static final int lock=0x7f0c0042;
    public static final int lock_bg=0x7f0c0043;
    public static final int lock_open=0x7f0c0044;
    public static final int login_img=0x7f0c0045;
    public static final int money=0x7f0c0046;
    public static final int no_exchange=0x7f0c0047;
    public static final int phone=0x7f0c0048;
    public static final int praise=0x7f0c0049;
    public static final int qr_code=0x7f0c004a;
    public static final int record=0x7f0c004b;
    public static final int right_img=0x7f0c004c;
    public static final int scratch_1=0x7f0c004d;
    public static final int scratch_10=0x7f0c004e;
    public static final int scratch_10_false=0x7f0c004f;
    public static final int scratch_10_true=0x7f0c0050;
    public static final int scratch_11=0x7f0c0051;
    public static final int scratch_11_false=0x7f0c0052;
    public static final int scratch_11_true=0x7f0c0053;
    public static final int scratch_12=0x7f0c0054;
    public static final int scratch_12_false=0x7f0c0055;
    public static final int scratch_12_true=0x7f0c0056;
    public static final int scratch_13=0x7f0c0057;
    public static final int scratch_13_false=0x7f0c0058;
    public static final int scratch_13_true=0x7f0c0059;
    /**
     * '_' sorts after every digit, so scratch_1_false and scratch_1_true follow scratch_13_true
     * rather than scratch_1.
     */
    public static final int scratch_1_false=0x7f0c005a;
    public static final int scratch_1_true=0x7f0c005b;
    public static final int scratch_2=0x7f0c005c;
    public static final int scratch_2_false=0x7f0c005d;
    public static final int scratch_2_true=0x7f0c005e;
    public static final int scratch_3=0x7f0c005f;
    public static final int scratch_3_false=0x7f0c0060;
    public static final int scratch_3_true=0x7f0c0061;
    public static final int scratch_4=0x7f0c0062;
    public static final int scratch_4_false=0x7f0c0063;
    public static final int scratch_4_true=0x7f0c0064;
    public static final int scratch_5=0x7f0c0065;
    public static final int scratch_5_false=0x7f0c0066;
    public static final int scratch_5_true=0x7f0c0067;
    public static final int scratch_6=0x7f0c0068;
    public static final int scratch_6_false=0x7f0c0069;
    public static final int scratch_6_true=0x7f0c006a;
    public static final int scratch_7=0x7f0c006b;
    public static final int scratch_7_false=0x7f0c006c;
    public static final int scratch_7_true=0x7f0c006d;
    public static final int scratch_8=0x7f0c006e;
    public static final int scratch_8_false=0x7f0c006f;
    public static final int scratch_8_true=0x7f0c0070;
    public static final int scratch_9=0x7f0c0071;
    public static final int scratch_9_false=0x7f0c0072;
    public static final int scratch_9_true=0x7f0c0073;
    public static final int storage=0x7f0c0074;
    public static final int task_card=0x7f0c0075;
    public static final int task_download=0x7f0c0076;
    public static final int task_everyday=0x7f0c0077;
    public static final int task_free=0x7f0c0078;
    public static final int task_game=0x7f0c0079;
    public static final int task_good=0x7f0c007a;
    public static final int task_goods=0x7f0c007b;
    public static final int task_signin=0x7f0c007c;
    public static final int task_video=0x7f0c007d;
    public static final int test=0x7f0c007e;
    public static final int user_agree=0x7f0c007f;
    public static final int user_private=0x7f0c0080;
    public static final int wechat=0x7f0c0081;
    /**
     * Last index 0x82 = 130, so this type holds 131 entries, matching the 131 fields above. Adding
     * or renaming one shifts the index of every name that sorts after it.
     */
    public static final int welcome_img=0x7f0c0082;
}
