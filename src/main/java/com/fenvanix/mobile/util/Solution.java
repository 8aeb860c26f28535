package com.fenvanix.mobile.util;

/**
 * Compares dotted version numbers.
 */
public class Solution {

    /**
     * Negative, 0 or positive as version1 is older, equal or newer than version2, part by part
     * ("13.0.2729" against "13.0.3" compares 2729 with 3); missing parts count as 0.
     */
    public static int compareVersion(String version1, String version2) {
        String[] a = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] b = version2 == null ? new String[0] : version2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? parse(a[i]) : 0;
            long y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
