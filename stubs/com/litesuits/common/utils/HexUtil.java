// Stand-in for LiteSuits' com.litesuits.common.utils.HexUtil (not served): bytes as a lower-case hex string.
package com.litesuits.common.utils;

public final class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexUtil() {
    }

    public static String encodeHexStr(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0f];
            out[2 * i + 1] = DIGITS[data[i] & 0x0f];
        }
        return new String(out);
    }
}
