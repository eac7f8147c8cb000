/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS7 padding, using a key made from the
 * UTF-8 bytes of a secret string. The String overloads turn the secret into a key spec and convert
 * the text to bytes. They then call the byte-level overload with the shared zero IV and
 * Base64-encode or decode the result without line breaks. Both directions use the same IV and the
 * same key derivation, so decrypt(secret, encrypt(secret, text)) gives back the original text.
 */
package com.microblink.core;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helper class to handle encryption and decryption with AES
 */
public final class AESCrypt {

    // Empty IV.
    public static final byte[] zeroIv = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * The key is the raw UTF-8 bytes with no hashing, so AES accepts it only when that comes to
     * 16, 24 or 32 bytes. For example, a 16-character ASCII secret gives AES-128, while a
     * 10-character one makes cipher.init throw InvalidKeyException.
     */
    public static SecretKeySpec toKeySpec(String string) throws UnsupportedEncodingException {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        return new SecretKeySpec(bytes, "AES");
    }

    /**
     * Encrypts the input data with the provided secret key
     *
     * @param secret    key used for encryption
     * @param decrypted original data
     *
     * @return encrypted data
     */
    @NonNull
    public static String encrypt( @NonNull String secret, @NonNull String decrypted) throws GeneralSecurityException {
        try {
            final SecretKeySpec secretKey = toKeySpec( secret);
            final byte[] data = decrypted.getBytes("UTF-8");
            final byte[] encrypted = encrypt(secretKey, zeroIv, data);
            // PKCS7 pads up to the next multiple of 16 bytes and adds a whole block when the input
            // is already aligned. So 5 bytes become 16 and 16 bytes become 32, which NO_WRAP
            // Base64 turns into 44 characters on one line.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            // Wrapping the encoding error lets callers handle one checked exception type for both
            // text-encoding and cipher failures.
            throw new GeneralSecurityException(unsupportedEncodingException);
        }
    }


    @NonNull
    public static byte[] encrypt(@NonNull SecretKeySpec key, @NonNull byte[] iv, @NonNull byte[] message) throws GeneralSecurityException {
        // A new Cipher is created on each call, so no cipher state is shared between calls or
        // threads.
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(message);
        return encrypted;
    }

    /**
     * Decrypts the input data with the provided secret key
     *
     * @param secret    key used for decryption
     * @param encrypted encrypted data
     *
     * @return decrypted data
     */
    @NonNull
    public static String decrypt( @NonNull String secret, @NonNull String encrypted) throws GeneralSecurityException {
        try {
            final SecretKeySpec secretKey = toKeySpec( secret);
            final byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
            final byte[] decrypted = decrypt(secretKey, zeroIv, data);

            return new String(decrypted, "UTF-8");
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            throw new GeneralSecurityException(unsupportedEncodingException);
        }
    }

    @NonNull
    public static byte[] decrypt(@NonNull SecretKeySpec key, @NonNull byte[] iv, @NonNull byte[] encrypted) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        // A wrong key or altered ciphertext usually fails here with BadPaddingException, and input
        // whose length is not a multiple of 16 fails with IllegalBlockSizeException.
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

}
