/*
 * Encrypts and decrypts text exchanged with the server: encode turns UTF-8 text into 3DES
 * ciphertext and then into Base64 with no line breaks, and decode reverses both steps. Both
 * methods build a fresh Cipher through cipher() with the same fixed key and IV, so any value
 * encode produces can be read back by decode. decode throws when the input is not valid Base64 or
 * its padding does not check out.
 */
package com.pelrevia.hbpay.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The server protocol's encoding: 3DES (CBC, PKCS5 padding) and Base64.
 */
public class Des3Util {
    private final static String secretKey = "hbpay-agent-3des-key-024";
    private final static String iv = "01234567";

    public static String encode(String plainText) throws Exception {
        byte[] encryptData = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encryptData, Base64.NO_WRAP);
    }

    public static String decode(String encryptText) throws Exception {
        byte[] decryptData = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptText, Base64.DEFAULT));
        return new String(decryptData, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        // A new key and Cipher are built on every call, so the class keeps no state between calls.
        Key deskey = SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(secretKey.getBytes(StandardCharsets.UTF_8)));
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(mode, deskey, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
