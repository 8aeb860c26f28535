package com.fenvanix.mobile.util.file;

/**
 * Parts of a file name.
 */
public class StringUtils {

    /** The name before its last dot ("a.b.pdf" gives "a.b"); the whole name without a dot. */
    public static String getContentWithoutSuffix(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 ? fileName.substring(0, dot) : fileName;
    }

    /** The extension after the last dot ("a.b.pdf" gives "pdf"); "" without a dot. */
    public static String getSuffixWithoutContent(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 ? fileName.substring(dot + 1) : "";
    }
}
