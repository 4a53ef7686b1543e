/*
 * Int codes passed to showWebDetail to tell it how to read its string argument.
 */
package com.vallavan.lib.leto.api.constant;

/**
 * What the ad detail dialog shows: HTML, a page's address or an image's address.
 */
public final class Constant {
    public static final int yk_type_html = 1;
    public static final int yk_type_url = 2;
    public static final int yk_type_image = 3;
}
