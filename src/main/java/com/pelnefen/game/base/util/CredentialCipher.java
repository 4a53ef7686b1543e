/*
 * Turns text into Base64 ciphertext and back with AES under a key that is derived afresh on each
 * call from a fixed string. encrypt and decrypt must use the same transformation and key to
 * round-trip. Any crypto failure is rethrown unchecked, as IllegalStateException.
 */
package com.pelnefen.game.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the saved logins on the device (AES with the SDK's key, Base64 text). The same text
 * always encrypts the same way, so a stored value can be looked up by its encrypted form.
 */
public class CredentialCipher {
    private static SecretKeySpec key() throws GeneralSecurityException {
        // MD5 gives 16 bytes, so the key is AES-128.
        byte[] digest = MessageDigest.getInstance("MD5").digest("com.pelnefen.game.base.db".getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            // NO_WRAP keeps the Base64 on one line, so the stored value has no line breaks.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            // Text that isn't this cipher's output fails the padding check, surfacing as
            // IllegalStateException; malformed Base64 throws IllegalArgumentException from decode.
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
