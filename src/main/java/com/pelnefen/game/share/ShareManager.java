/*
 * Wraps Umeng sharing. init starts the Umeng SDK and registers WeChat credentials read from
 * manifest meta-data, and it has to run before any share. shareToPlatform builds a web link with a
 * title, description and optional thumbnail, then shares it through ShareAction. One overload maps
 * SHARE_PLATFORM to Umeng media and wraps the listener. The other takes Umeng types directly.
 */
package com.pelnefen.game.share;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.vallavan.lib.leto.listener.ILetoShareListener;
import com.pelnefen.game.base.bean.SHARE_PLATFORM;
import com.pelnefen.game.base.bean.SHARE_SUPPORT;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

@Keep
public class ShareManager {

    public static SHARE_SUPPORT getShareSupport() {
        return SHARE_SUPPORT.UMENG;
    }

    public static void init(Context context) {
        // The status check keeps repeated init calls from starting the SDK again. The application
        // context is passed so no Activity is retained.
        if (!UMConfigure.getInitStatus()) {
            UMConfigure.init(context.getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
        }

        String wxAppId = BaseAppUtil.getMetaStringValue(context, "MGC_WECHAT_APPID");
        String wxAppSecret = BaseAppUtil.getMetaStringValue(context, "MGC_WECHAT_APPSECRET");

        // WeChat is configured only when both the app id and the secret are non-empty. Otherwise
        // it stays unregistered.
        if (!TextUtils.isEmpty(wxAppId) && !TextUtils.isEmpty(wxAppSecret)) {
            PlatformConfig.setWeixin(wxAppId, wxAppSecret);
        }
    }

    public static void shareToPlatform(Context context, SHARE_PLATFORM platform, ILetoShareListener listener,
                                       String url, String title, String content, String imageUrl) {
        SHARE_MEDIA shareMedia = null;
        // Only WEIXIN and WEIXIN_CIRCLE are shared. Any other platform returns at once, and no
        // listener callback fires.
        switch (platform){
            case WEIXIN:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case WEIXIN_CIRCLE:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                 break;
            default:
                return;
        }

        UMShareListener umShareListener = new ShareListenerAdapter(listener, platform);
        // With an empty imageUrl, the thumbnail passed to setThumb stays null.
        UMImage image = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(context, imageUrl);//网络图片
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(content);

        // The context must be an Activity. Any other Context throws ClassCastException here.
        new ShareAction((Activity) context)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(umShareListener).share();
    }

    /**
     * This overload skips the platform mapping and the adapter, so the caller's UMShareListener
     * receives Umeng's callbacks directly. The same Activity requirement applies.
     */
    public static void shareToPlatform(Context context, SHARE_MEDIA platform, UMShareListener listener,
                                       String url, String title, String content, String imageUrl) {
        UMImage image = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(context, imageUrl);//网络图片
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(content);

        new ShareAction((Activity) context)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener).share();
    }

}
