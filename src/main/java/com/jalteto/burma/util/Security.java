/*
 * Encrypts and decrypts strings with AES: decrypt delegates to the Aes256 library, while encrypt
 * and decryptOld use AES/ECB/PKCS5Padding over Base64 text and return null on failure.
 */
package com.jalteto.burma.util;

import android.util.Log;

import com.github.mervick.aes_everywhere.Aes256;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class Security {

    static String TAG = "rrDebug";


    /**
     * Any exception keeps the "[]" default, so a failed decryption yields an empty JSON array
     * rather than null.
     */
    public static String decrypt(String value, String key) {
        String json = value.trim();
        Log.i(TAG, json);
        String result = "[]";
        try {
            result = Aes256.decrypt(json, key);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, ex.toString());
        }
        Log.i(TAG, result);

        return result;
    }

    public static String encrypt(String value, String key) {
        byte[] raw = null;
        // Normalize the key to exactly 16 characters: truncate or pad with 'r'
        if (key.length() > 16) {
            key = key.substring(0, Math.min(key.length(), 16));
        } else if (key.length() < 16) {
            // For example, a 10-character key gets dif = 6, so six 'r' characters are appended.
            int dif = 16 - key.length();
            for (int i = 0; i < dif; i++) {
                key += "r";
            }
        }
        try {
            // Key bytes use the platform default charset, so non-ASCII characters can give more
            // than 16 bytes.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            raw = cipher.doFinal(value.getBytes());
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }

        return raw == null ? null : new String(Base64.encodeBase64(raw));
    }

    /**
     * Unlike encrypt, the key is used unchanged, so its byte length must already be a valid AES
     * key size.
     */
    public static String decryptOld(String value, String key) {
        byte[] raw = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            raw = cipher.doFinal(Base64.decodeBase64(value.getBytes()));
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }

        return raw == null ? null : new String(raw);
    }
}
