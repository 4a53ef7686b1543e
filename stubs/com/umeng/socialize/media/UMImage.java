package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the umeng share SDK's image: a picture's URL.
 */
public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
