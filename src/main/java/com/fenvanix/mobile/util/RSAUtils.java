package com.fenvanix.mobile.util;

import android.text.TextUtils;
import android.util.Base64;

import com.fenvanix.cloudframe.CApplication;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA of the login protocol: the random AES key is encrypted with the server's public key
 * (RSA/ECB/PKCS1Padding, Base64 text "sk").
 * <p>
 * The server's public key is a setting like the server address: its Base64 X.509 form is read
 * from SpUtil under {@link #KEY_PUBLIC_KEY}. Without it nothing is encrypted and "" is returned,
 * which the callers treat as a failed login.
 */
public class RSAUtils {

    public static final String KEY_PUBLIC_KEY = "RSA_PUBLIC_KEY";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encryptByPublicKey(String data) {
        try {
            String key = CApplication.getApp() == null ? "" : SpUtil.getString(CApplication.getApp(), KEY_PUBLIC_KEY);
            if (TextUtils.isEmpty(key) || data == null) {
                return "";
            }
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
