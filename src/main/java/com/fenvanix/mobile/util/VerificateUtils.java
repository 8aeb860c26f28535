package com.fenvanix.mobile.util;

/**
 * Input checks.
 */
public class VerificateUtils {

    /** A Chinese mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String text) {
        return text != null && text.matches("^1\\d{10}$");
    }
}
