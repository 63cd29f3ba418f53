/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding, taking the key and IV as UTF-8 text,
 * and returns the ciphertext as Base64 with no line breaks.
 */
package com.norbeto.reader.lcreader.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    public static String encrypt(String key, String initVector, String unencrypted) {
        final String encrypt;
        try {
            // The IV must encode to 16 UTF-8 bytes and the key to 16, 24 or 32 bytes, otherwise
            // cipher.init throws and the error is rethrown unchecked.
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(unencrypted.getBytes());
            encrypt = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException e) {
            // Every checked crypto failure becomes a RuntimeException, so callers have no checked
            // exception to handle.
            throw new RuntimeException("Encrypt exception: ", e);
        }
        return encrypt;
    }
}
