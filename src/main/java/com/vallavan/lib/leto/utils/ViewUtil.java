/*
 * Small Activity helpers: a check of the package name against a fixed literal, the screen height
 * reported beyond the usable display, and a WXButton overlaid on the window's decor view. The
 * button is sized and placed from a JSON "style" object given in dp or as screen fractions.
 */
package com.vallavan.lib.leto.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.widget.WXButton;
import com.pelnefen.game.base.util.DensityUtil;

import org.json.JSONObject;

public final class ViewUtil {

    /**
     * 是否为指定包名
     */
    public static boolean isTargetPackage(Context context) {
        return context.getPackageName().equals("xxx");
    }

    /**
     * Compares getMetrics, which leaves out system decorations such as a navigation bar, with
     * getRealMetrics. For example, 2340 real versus 2210 usable returns 130. It returns 0 below
     * API 17, where getRealMetrics is not available, or when the two heights match.
     */
    public static int getStatusBarOffset(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int noNavigationBarHeight = dm.heightPixels;

            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            int realHeight = dm.heightPixels;
            if (realHeight > noNavigationBarHeight) {
                return realHeight - noNavigationBarHeight;
            }

        }
        return 0;
    }

    public static WXButton addFloatButton(
            Activity context, AppConfig appConfig, JSONObject buttonObj) {
        WXButton wxBtn = new WXButton(context, appConfig, buttonObj);
        ViewGroup decorView = (ViewGroup) context.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        // The button is added before styling, so getLayoutParams below returns the FrameLayout
        // params set here, which the later cast relies on.
        decorView.addView(wxBtn, params);
        wxBtn.setClickable(true);

        JSONObject buttonStyle = buttonObj.optJSONObject("style");

        if (buttonStyle != null) {
            // Width and height default to 40 dp; left and top default to 0 and are then converted
            // from dp to pixels.
            int width = buttonStyle.optInt("width", 40);
            int height = buttonStyle.optInt("height", 40);
            int left = buttonStyle.optInt("left");
            int top = buttonStyle.optInt("top");

            left = DensityUtil.dip2px(context, left);
            top = DensityUtil.dip2px(context, top);

            FrameLayout.LayoutParams ivParams = (FrameLayout.LayoutParams) wxBtn.getLayoutParams();
            ivParams.width = DensityUtil.dip2px(context, width);
            ivParams.height = DensityUtil.dip2px(context, height);

            // The button is centred on a screen fraction only when both keys are present, and this
            // replaces left and top. On a 1080-px-wide screen, centerPercentX 0.5 with a 120-px
            // button gives left = 540 - 60 = 480.
            if(buttonStyle.has("centerPercentX") && buttonStyle.has("centerPercentY")){
                double centerPercentX = buttonStyle.optDouble("centerPercentX", 0.0d);
                double centerPercentY = buttonStyle.optDouble("centerPercentY", 0.0d);
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                left = (int)(dm.widthPixels * centerPercentX) - ivParams.width / 2;
                top = (int)(dm.heightPixels * centerPercentY) - ivParams.height / 2;
            }

            ivParams.leftMargin = left;
            ivParams.topMargin = top;
            wxBtn.setLayoutParams(ivParams);
        }

        return wxBtn;
    }
}
