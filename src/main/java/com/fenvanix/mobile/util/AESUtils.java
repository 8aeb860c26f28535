package com.fenvanix.mobile.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the login protocol and of the saved password.
 * <p>
 * Login: a random 16 character key N (generateRandomKey) encrypts the request data M with
 * AES/ECB/PKCS5Padding (encryptAes, Base64 text "rp"); N itself goes to the server RSA-encrypted
 * ("sk", see RSAUtils). The saved password of the last login is encrypted the same way with the
 * local key Tools.getpassword() and read back with getDePassword.
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A new random key of 16 letters and digits (128 bits of AES key).
     */
    public static String generateRandomKey() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Encrypts data with the key; Base64 text, or "" when it fails.
     */
    public static String encryptAes(String data, String key) {
        try {
            return encrypt(key, data);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String encrypt(String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    private static String decrypt(String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        byte[] out = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }

    /**
     * The saved password in plain text, or "" when it is empty or cannot be decrypted.
     */
    public static String getDePassword(String enPassword) {
        if (TextUtils.isEmpty(enPassword)) {
            return "";
        }
        try {
            return decrypt(Tools.getpassword(), enPassword);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static SecretKeySpec keySpec(String key) {
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
