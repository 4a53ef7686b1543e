package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the umeng share SDK's sign-in (a sign-in service: not rebuilt). There is no
 * WeChat here, so getPlatformInfo answers at once, on the main thread, with the profile map the
 * real SDK gives after a user signs in: the stand-in WeChat user below. deleteOauth answers as
 * after the authorisation is removed.
 */
public class UMShareAPI {
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI instance = new UMShareAPI();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> profile = new HashMap<>();
        profile.put("unionid", "stand-in-wechat-user");
        profile.put("openid", "stand-in-wechat-openid");
        profile.put("uid", "stand-in-wechat-user");
        profile.put("screen_name", "微信用户");
        profile.put("name", "微信用户");
        profile.put("profile_image_url", "https://images.example/avatar.png");
        profile.put("iconurl", "https://images.example/avatar.png");
        profile.put("gender", "男");
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /**
     * This body is empty. In the SDK, this call passes the result of a WeChat sign-in or share
     * back to the waiting listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
