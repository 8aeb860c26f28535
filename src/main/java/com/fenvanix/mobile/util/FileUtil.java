package com.fenvanix.mobile.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File helpers: open a file with another app, list a folder, append text, file names.
 */
public class FileUtil {

    /**
     * Opens the file in an app that shows its MIME type (from the extension).
     */
    public static void openFile(Context context, File file) {
        try {
            int dot = file.getName().lastIndexOf('.');
            String ext = dot >= 0 ? file.getName().substring(dot + 1).toLowerCase(Locale.ROOT) : "";
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = ApiUpgradeUtil.getFileUri(context, file);
            intent.setDataAndType(uri, type == null ? "*/*" : type);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Names of the files directly in dir (empty when it is missing). */
    public static List<String> getFileNames(File dir) {
        List<String> names = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    names.add(f.getName());
                }
            }
        }
        return names;
    }

    /**
     * Writes the text to the file (appending when append is true); parent folders are made.
     */
    public static void write(String path, String content, boolean append) {
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file, append)) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The last part of a path: "/a/b/c.txt" gives "c.txt". */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int i = path.lastIndexOf('/');
        return i >= 0 ? path.substring(i + 1) : path;
    }
}
