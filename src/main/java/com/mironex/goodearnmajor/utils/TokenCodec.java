/*
 * Converts between text and its standard Base64 form, using UTF-8.
 */
package com.mironex.goodearnmajor.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The body encoding of the app's protocol (requests marked "X-Crypt: crypttext", and every reply):
 * UTF-8 text as Base64. The stand-in server uses the same class.
 */
public class TokenCodec {

    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String body) {
        // trim() strips surrounding whitespace, such as a trailing newline, which the basic Base64
        // decoder rejects; any other invalid input throws IllegalArgumentException.
        return new String(Base64.getDecoder().decode(body.trim()), StandardCharsets.UTF_8);
    }
}
