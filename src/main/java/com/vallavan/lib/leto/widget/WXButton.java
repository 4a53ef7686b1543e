/*
 * Turns a JSON button description into a TextView. An "image" button only gets a background,
 * loaded either from a URL or from a file in the game's source directory. A "text" button gets its
 * text and, if a style object is present, a GradientDrawable background plus text colour, size and
 * alignment. Every style key is optional and is applied only when present.
 */
package com.vallavan.lib.leto.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.pelnefen.game.base.listener.IGlideLoadListener;
import com.pelnefen.game.base.util.ColorUtil;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.vallavan.lib.leto.config.AppConfig;

import org.json.JSONObject;

import java.io.File;

/**
 * A button a mini-game lays over its screen (a WeChat-style "text" or "image" button). From the
 * game's description: type, text, image (a URL or a file of the game's package) and style
 * (backgroundColor, color, borderColor, borderWidth, borderRadius, fontSize, textAlign). Where it
 * goes on the screen is ViewUtil.addFloatButton's part.
 */
public class WXButton extends TextView {
    public WXButton(Activity context, AppConfig appConfig, JSONObject buttonObj) {
        super(context);
        // Centred text is the default. textAlign below overrides it only for "left" or "right".
        setGravity(Gravity.CENTER);
        JSONObject style = buttonObj.optJSONObject("style");
        // An image button uses only its image: it returns before any text or style is applied.
        if ("image".equals(buttonObj.optString("type"))) {
            String image = buttonObj.optString("image");
            // Any value starting with "http", so "https" too, is loaded remotely and set once
            // GlideUtil reports it ready, which may be after the constructor returns. Any other
            // non-empty value is read as a path under getMiniAppSourcePath, e.g. "img/btn.png". An
            // empty value leaves no background.
            if (image.startsWith("http")) {
                GlideUtil.loadImageResource(context, image, new IGlideLoadListener() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        setBackgroundDrawable(resource);
                    }
                });
            } else if (!image.isEmpty()) {
                setBackgroundDrawable(Drawable.createFromPath(new File(appConfig.getMiniAppSourcePath(context), image).getPath()));
            }
            return;
        }
        setText(buttonObj.optString("text"));
        // Without a style object, the button keeps the default TextView background and text
        // settings.
        if (style == null) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        if (style.has("backgroundColor")) {
            background.setColor(ColorUtil.parseColor(style.optString("backgroundColor")));
        }
        if (style.has("borderColor")) {
            // A stroke is drawn only when borderColor is given. Its width defaults to 1 dp, and
            // both the width and the radius are dp values converted to pixels.
            background.setStroke(DensityUtil.dip2px(context, style.optInt("borderWidth", 1)), ColorUtil.parseColor(style.optString("borderColor")));
        }
        // borderRadius defaults to 0, so the corners are square when it is missing.
        background.setCornerRadius(DensityUtil.dip2px(context, style.optInt("borderRadius")));
        setBackgroundDrawable(background);
        if (style.has("color")) {
            setTextColor(ColorUtil.parseColor(style.optString("color")));
        }
        if (style.has("fontSize")) {
            // fontSize is applied in dp, not sp, and optInt drops any fraction, e.g. 14.5 becomes
            // 14.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.optInt("fontSize"));
        }
        // optString gives an empty string when textAlign is missing, which falls through to the
        // centred default.
        String textAlign = style.optString("textAlign");
        if ("left".equals(textAlign)) {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if ("right".equals(textAlign)) {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
    }
}
