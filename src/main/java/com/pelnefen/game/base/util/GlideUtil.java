/*
 * Wraps Glide's request builder for the SDK. Every call starts from Glide.with(context), so the
 * load follows that context's lifecycle. Each call then preloads into the cache, draws into an
 * ImageView (with GlideRoundTransform applied first for rounded corners), or delivers the finished
 * drawable to a SimpleTarget.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mironex.goodearnmajor.utils.GlideRoundTransform;
import com.pelnefen.game.base.listener.IGlideLoadListener;

/**
 * Images the SDK loads with Glide: into a view (with rounded corners, radius in dp), into the
 * cache ahead of use, or handed to a listener as a Drawable.
 */
public class GlideUtil {
    public static void load(Context context, String url) {
        // preload fetches and decodes into Glide's cache with no view, so a later load of the same
        // url can come from the cache.
        Glide.with(context).load(url).preload();
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadRoundedCorner(Context context, String url, ImageView imageView, int radiusDp) {
        // radiusDp goes to GlideRoundTransform as given, and the transform runs before the image
        // is shown.
        Glide.with(context).load(url).transform(new GlideRoundTransform(context, radiusDp)).into(imageView);
    }

    public static void loadImageResource(Context context, String url, final IGlideLoadListener listener) {
        // A SimpleTarget receives the drawable instead of a view; only success is forwarded, so
        // the listener hears nothing when a load fails.
        Glide.with(context).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                if (listener != null) {
                    listener.onResourceReady(resource);
                }
            }
        });
    }
}
