package com.mironex.goodearnmajor.utils.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.mironex.goodearnmajor.utils.ToastUtils;

import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {


    /**
     * Resource id tables read by index elsewhere; levelIds repeats its last id, so indexes 1 and 2
     * give the same resource.
     */
    public static int dialogIdsA[] = {2131492873, 2131492882, 2131492883, 2131492884, 2131492888, 2131492876, 2131492879,
            2131492885, 2131492889, 2131492877, 2131492880, 2131492886, 2131492874, 2131492878, 2131492881, 2131492887,
            2131492875}, dialogIdsB[] = {2131492941, 2131492956, 2131492959, 2131492974, 2131492977, 2131492948, 2131492962,
            2131492971, 2131492942, 2131492951, 2131492965, 2131492968, 2131492945}, dialogIdsC[] = {2131492955, 2131492958, 2131492961, 2131492976, 2131492979, 2131492950, 2131492964,
            2131492973, 2131492944, 2131492953, 2131492967, 2131492970, 2131492947}, dialogIdsD[] = {2131492954, 2131492957, 2131492960, 2131492975, 2131492978, 2131492949, 2131492963,
            2131492972, 2131492943, 2131492952, 2131492966, 2131492969, 2131492946}, levelIds[] = {2131492904, 2131492905, 2131492905};
    public static int rewardAmounts[] = {10, 20, 50, 100, 200, 500, 1000, 2000};
    public static String  emptyText = "";
    public static String channelName = "s360";
    public static boolean enabled = true;
    public static int counter = 0;
    public static boolean active = true;
    public static String encodedPayload = "0w9qo/bglzHw1u8VmGNnaGijThW+YMVtTpMp0V/lzYPHSo+QoGxvWV/3529xzyb+Li/3/FeTpXZ3FCqaDyKmaTdu6Gn6oTXx6TI85BHjt/FzWCQ3o2zJBZXmUQUpJ94D";

    /**
     * Returns 0 to boundExclusive - 1. A bound of zero or less makes Random.nextInt throw
     * IllegalArgumentException.
     */
    public static int randomBelow(int boundExclusive) {
        return new Random().nextInt(boundExclusive);
    }
    /**
     * Note the argument order: upper comes first. The result starts at lower and stays below upper
     * because Math.random() is below 1. For example, upper 10 and lower 5 give 5 to 9.
     */
    public static int randomBetween(int upper, int lower) {
        double v = Math.random();
        return (int) (lower + v * (upper - lower));

    }

    /**
     * Maps a task icon file name to a drawable id. Any name not listed gives 0. A null name throws
     * NullPointerException in the string switch.
     */
    public static int getTaskIconRes(String taskIconPath) {
        int iconRes = 0;
        switch (taskIconPath) {
            case "task_free.png":
                iconRes = 2131492984;
                break;
            case "task_download.png":
                iconRes = 2131492982;
                break;
            case "task_everyday.png":
                iconRes = 2131492983;
                break;
            case "task_game.png":
                iconRes = 2131492985;
                break;
            case "task_card.png":
                iconRes = 2131492981;
                break;
            case "task_goods.png":
                iconRes = 2131492987;
                break;
            case "task_signin.png":
                iconRes = 2131492988;
                break;
            case "task_video.png":
                iconRes = 2131492989;
                break;
        }
        return iconRes;
    }
    /**
     * 判断APP是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pManager = context.getPackageManager();
        // Scans every installed package. A null list or a name that is absent gives false.
        // packageName must be non-null.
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
        // A null or empty response counts as failure, and no toast is shown.
        if (TextUtils.isEmpty(result))
            return false;
        try {
            JSONObject response = new JSONObject(result);
            // Success is only a "code" of "0". Any other code toasts the server's "info". A
            // missing key throws JSONException, which is logged and returns false.
            if (response.getString("code").equals("0")) {
                return true;
            } else {
                ToastUtils.show2(response.getString("info"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
