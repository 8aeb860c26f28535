package com.fenvanix.mobile.im_huanxin.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.ApiUpgradeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Opens files with another app and maps picked Uris to files.
 */
public class EaseCompat {

    /** Opens the file with an app that shows its type, through the app's file provider. */
    public static void openFile(File file, Activity activity) {
        Uri uri = ApiUpgradeUtil.getFileUri(activity, file);
        open(uri, mimeType(file.getName()), activity);
    }

    /** Opens a picked file with an app that shows its type. */
    public static void openFile(Uri uri, Activity activity) {
        if (uri == null) {
            return;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme()) && uri.getPath() != null) {
            openFile(new File(uri.getPath()), activity);
            return;
        }
        String type = activity.getContentResolver().getType(uri);
        open(uri, type != null ? type : mimeType(uri.getLastPathSegment()), activity);
    }

    private static void open(Uri uri, String type, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.look_file_error, Toast.LENGTH_SHORT).show();
        }
    }

    private static String mimeType(String name) {
        String extension = "";
        if (name != null && name.lastIndexOf('.') >= 0) {
            extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "*/*";
    }

    /**
     * The path of a picked file: a file Uri's own path; a content Uri is copied into the cache
     * folder under its display name. Null when it can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String name = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        File file = new File(context.getCacheDir(), new File(name == null ? "file" : name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
