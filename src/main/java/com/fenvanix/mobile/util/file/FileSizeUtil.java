package com.fenvanix.mobile.util.file;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Sizes of files and folders.
 */
public class FileSizeUtil {

    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    /** The size of the file or folder in the unit sizeType (1 B, 2 KB, 3 MB, 4 GB), two decimals. */
    public static double getFileOrFilesSize(String path, int sizeType) {
        long size = sizeOf(new File(path));
        double v;
        switch (sizeType) {
            case SIZETYPE_KB:
                v = size / 1024.0;
                break;
            case SIZETYPE_MB:
                v = size / (1024.0 * 1024);
                break;
            case SIZETYPE_GB:
                v = size / (1024.0 * 1024 * 1024);
                break;
            default:
                v = size;
                break;
        }
        return Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(v));
    }

    /** The size with the largest fitting unit and two decimals: "512.00B", "12.34MB". */
    public static String getAutoFileOrFilesSize(String path) {
        long size = sizeOf(new File(path));
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** The extension of the path without the dot ("a/b.pdf" gives "pdf"), "" without one. */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File c : children) {
                total += sizeOf(c);
            }
        }
        return total;
    }
}
