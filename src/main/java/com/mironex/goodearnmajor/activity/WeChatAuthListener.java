/*
 * Handles the result of a social-login authorization for LoginActivity. On success the returned
 * map is converted through Gson into a WeChatBean stored on the activity. Its union id, screen
 * name and profile image URL are then encoded by TokenCodec and passed to the activity's
 * postLogin. Error and cancel dismiss the activity's loading dialog, and cancel also shows a
 * toast.
 */
package com.mironex.goodearnmajor.activity;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.bean.WeChatBean;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

class WeChatAuthListener implements UMAuthListener {

    final LoginActivity loginActivity;

    WeChatAuthListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // Converting the map to JSON and back lets Gson fill WeChatBean's fields from the map's
        // keys; keys absent from the map leave those fields null.
        String str = new Gson().toJson(map);
        Log.e("===weChat===", "onComplete");

        // 获取微信用户信息
        loginActivity.weChatInfo = new Gson().fromJson(str, WeChatBean.class);
        Log.e("===weChat===", "onComplete: Unionid=" + loginActivity.weChatInfo.getUnionid());

        // 组装登录参数
        Map<String, String> params = new HashMap<>();
        params.put("union_id", loginActivity.weChatInfo.getUnionid());
        params.put("nickname", loginActivity.weChatInfo.getScreen_name());
        params.put("avatar", loginActivity.weChatInfo.getProfile_image_url());
        String jsonParams = new Gson().toJson(params);
        String encodeParam = TokenCodec.encode(jsonParams);

        // Assigning loginUrl here overwrites any value the activity held before the call.
        loginActivity.loginUrl = "https://api-server.example/api/User/login";
        loginActivity.postLogin(loginActivity.loginUrl, encodeParam);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        loginActivity.loadingDialog.dismiss();
        Log.e("===throwable", "onError: throwable" + throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        loginActivity.loadingDialog.dismiss();
        Toast.makeText(loginActivity.context, "授权取消", Toast.LENGTH_SHORT).show();
    }
}
