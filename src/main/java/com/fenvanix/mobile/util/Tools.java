package com.fenvanix.mobile.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fenvanix.cloudframe.CApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers used all over the app.
 */
public class Tools {

    private static final String TAG = "Tools";
    /** Id of the "sending" notification of a fast record; shown and cleared with the same id. */
    private static final int NOTIFY_NUM = 1001;
    private static final String KEY_LOCAL_PASSWORD = "LOCAL_PASSWORD_KEY";

    public static void handle(Exception e) {
        if (e != null) {
            Log.e(TAG, "handled exception", e);
        }
    }

    public static void showInfo(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void i(String tag, Object msg) {
        LogUtils.i(tag, String.valueOf(msg));
    }

    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Index of the n-th (1-based) match of the regular expression in str, or -1.
     */
    public static int getCharacterPosition(String str, String regex, int n) {
        Matcher matcher = Pattern.compile(regex).matcher(str);
        int i = 0;
        while (matcher.find()) {
            i++;
            if (i == n) {
                return matcher.start();
            }
        }
        return -1;
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            handle(e);
            return "";
        }
    }

    public static boolean isGooglePlayServiceAvailable(Context context) {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            return false;
        }
    }

    public static int getNum() {
        return NOTIFY_NUM;
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String getTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /** yyyy-MM-dd HH:mm */
    public static String getTime3(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** yyyyMMddHHmmss, used as a file name. */
    public static String getTimeName(long time) {
        return format("yyyyMMddHHmmss", time);
    }

    /** yyyy-MM-dd */
    public static String getYMDTime(long time) {
        return format("yyyy-MM-dd", time);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Folder under the external storage (or the app's files when none), made when missing.
     */
    public static String getImagePath(String path) {
        File root;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = Environment.getExternalStorageDirectory();
        } else {
            root = CApplication.getApp().getFilesDir();
        }
        File dir = new File(root, path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The address after its province/city part: the text after the last of 省, 市, 区 or 县, or the
     * whole address when it has none.
     */
    public static String subAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return address;
        }
        int index = -1;
        for (String mark : new String[]{"省", "市", "区", "县"}) {
            index = Math.max(index, address.lastIndexOf(mark));
        }
        return index >= 0 && index < address.length() - 1 ? address.substring(index + 1) : address;
    }

    /**
     * Key of the saved login password (see AESUtils): made at random on first use and kept in the
     * app's preferences, so it differs per installation.
     */
    public static String getpassword() {
        Context context = CApplication.getApp();
        String key = SpUtil.getString(context, KEY_LOCAL_PASSWORD);
        if (TextUtils.isEmpty(key)) {
            key = AESUtils.generateRandomKey();
            SpUtil.putString(context, KEY_LOCAL_PASSWORD, key);
        }
        return key;
    }
}
