/*
 * Checks strings against a precompiled pattern for mobile numbers.
 */
package com.pelnefen.game.base.util;

import java.util.regex.Pattern;

public class PhoneUtil {
    /**
     * The pattern is anchored at both ends, so spaces, a country prefix or extra digits make the
     * match fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland China mobile number: 11 digits starting 13 to 19. */
    public static boolean isPhoneNumber(String mobile) {
        return mobile != null && PHONE.matcher(mobile).matches();
    }
}
