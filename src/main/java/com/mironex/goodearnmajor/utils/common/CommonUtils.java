/*
 * Shared helpers and static state: image resource tables, reward amounts, random-number helpers, a
 * map from task icon file names to drawables, an installed-package check and a check for JSON
 * server replies. The methods are independent of one another, and none of them reads the static
 * fields. The response check shows the server's info text as a long toast whenever the reply is
 * valid but its code is not "0".
 */
package com.mironex.goodearnmajor.utils.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.utils.ToastUtils;

import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {


    /**
     * dialogIdsA lists 17 card backgrounds. dialogIdsB, dialogIdsC and dialogIdsD each list 13
     * scratch images in the same order, so index i picks the plain, _true and _false variants of
     * one scratch image.
     */
    public static int dialogIdsA[] = {R.mipmap.card_bg_1, R.mipmap.card_bg_2, R.mipmap.card_bg_3, R.mipmap.card_bg_4, R.mipmap.card_bg_8, R.mipmap.card_bg_12, R.mipmap.card_bg_15,
            R.mipmap.card_bg_5, R.mipmap.card_bg_9, R.mipmap.card_bg_13, R.mipmap.card_bg_16, R.mipmap.card_bg_6, R.mipmap.card_bg_10, R.mipmap.card_bg_14, R.mipmap.card_bg_17, R.mipmap.card_bg_7,
            R.mipmap.card_bg_11}, dialogIdsB[] = {R.mipmap.scratch_1, R.mipmap.scratch_2, R.mipmap.scratch_3, R.mipmap.scratch_8, R.mipmap.scratch_9, R.mipmap.scratch_12, R.mipmap.scratch_4,
            R.mipmap.scratch_7, R.mipmap.scratch_10, R.mipmap.scratch_13, R.mipmap.scratch_5, R.mipmap.scratch_6, R.mipmap.scratch_11}, dialogIdsC[] = {R.mipmap.scratch_1_true, R.mipmap.scratch_2_true, R.mipmap.scratch_3_true, R.mipmap.scratch_8_true, R.mipmap.scratch_9_true, R.mipmap.scratch_12_true, R.mipmap.scratch_4_true,
            R.mipmap.scratch_7_true, R.mipmap.scratch_10_true, R.mipmap.scratch_13_true, R.mipmap.scratch_5_true, R.mipmap.scratch_6_true, R.mipmap.scratch_11_true}, dialogIdsD[] = {R.mipmap.scratch_1_false, R.mipmap.scratch_2_false, R.mipmap.scratch_3_false, R.mipmap.scratch_8_false, R.mipmap.scratch_9_false, R.mipmap.scratch_12_false, R.mipmap.scratch_4_false,
            R.mipmap.scratch_7_false, R.mipmap.scratch_10_false, R.mipmap.scratch_13_false, R.mipmap.scratch_5_false, R.mipmap.scratch_6_false, R.mipmap.scratch_11_false}, levelIds[] = {R.mipmap.h5_img1, R.mipmap.h5_img2, R.mipmap.h5_img2};
    public static int rewardAmounts[] = {10, 20, 50, 100, 200, 500, 1000, 2000};
    public static String  emptyText = "";
    public static String channelName = "s360";
    public static boolean enabled = true;
    public static int counter = 0;
    public static boolean active = true;
    public static String encodedPayload = "0w9qo/bglzHw1u8VmGNnaGijThW+YMVtTpMp0V/lzYPHSo+QoGxvWV/3529xzyb+Li/3/FeTpXZ3FCqaDyKmaTdu6Gn6oTXx6TI85BHjt/FzWCQ3o2zJBZXmUQUpJ94D";

    /**
     * Returns a value from 0 to boundExclusive - 1. Random.nextInt throws IllegalArgumentException
     * when the bound is zero or negative.
     */
    public static int randomBelow(int boundExclusive) {
        return new Random().nextInt(boundExclusive);
    }
    /**
     * The first argument is the upper limit and is excluded, because Math.random is always below
     * 1. For example, randomBetween(10, 5) computes 5 + [0,5) and truncates it, giving one of 5 to
     * 9.
     */
    public static int randomBetween(int upper, int lower) {
        double v = Math.random();
        return (int) (lower + v * (upper - lower));

    }

    /**
     * Maps a task icon file name to its mipmap resource. Any other name yields 0, and a null name
     * throws NullPointerException from the string switch.
     */
    public static int getTaskIconRes(String taskIconPath) {
        int iconRes = 0;
        switch (taskIconPath) {
            case "task_free.png":
                iconRes = R.mipmap.task_free;
                break;
            case "task_download.png":
                iconRes = R.mipmap.task_download;
                break;
            case "task_everyday.png":
                iconRes = R.mipmap.task_everyday;
                break;
            case "task_game.png":
                iconRes = R.mipmap.task_game;
                break;
            case "task_card.png":
                iconRes = R.mipmap.task_card;
                break;
            case "task_goods.png":
                iconRes = R.mipmap.task_goods;
                break;
            case "task_signin.png":
                iconRes = R.mipmap.task_signin;
                break;
            case "task_video.png":
                iconRes = R.mipmap.task_video;
                break;
        }
        return iconRes;
    }
    /**
     * 判断APP是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Scans every installed package for an exact name match. packageName must be non-null
        // whenever the list has entries, since equals is called on it.
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        if (paklist != null) {
            for (int i = 0; i < paklist.size(); i++) {
                PackageInfo pak = paklist.get(i);
                if (packageName.equals(pak.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 是否服务成功
     */
    public static boolean isResponseOk(String result) {
        // Null or empty text counts as failure without any parsing.
        if (TextUtils.isEmpty(result))
            return false;
        try {
            JSONObject response = new JSONObject(result);
            // A missing code or info key, or text that is not a JSON object, throws JSONException.
            // It is caught, so the method returns false and shows no toast.
            if (response.getString("code").equals("0")) {
                return true;
            } else {
                ToastUtils.showLong(response.getString("info"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
