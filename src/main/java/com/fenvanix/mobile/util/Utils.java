package com.fenvanix.mobile.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Assorted helpers of the screens: sizes, phone checks, time texts, icons.
 */
public class Utils {

    public static void setFaceToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Byte count as text: "512B", "1.50KB", "2.00MB", "1.00GB".
     */
    public static String formatFileSize(double size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return (long) size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Checks a mobile number against its area code: China (+86) takes 11 digits starting with 1,
     * any other code 5 to 15 digits.
     */
    public static boolean checkAreaCode(String areaCode, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String code = areaCode == null ? "" : areaCode.replace("+", "").trim();
        if ("86".equals(code) || code.isEmpty()) {
            return phone.matches("^1\\d{10}$");
        }
        return phone.matches("^\\d{5,15}$");
    }

    /**
     * The area code of a stored mobile ("+1 5551234" gives "+1"); numbers without one are
     * Chinese, "+86".
     */
    public static String checkPhoneAreaCode(String mobile) {
        if (mobile != null) {
            String m = mobile.trim();
            if (m.startsWith("+")) {
                int end = m.indexOf(' ');
                if (end < 0) {
                    end = m.indexOf('-');
                }
                if (end > 1) {
                    return m.substring(0, end);
                }
            }
        }
        return "+86";
    }

    /**
     * A date-time text without its seconds: "2020-01-02 10:20:30" gives "2020-01-02 10:20".
     */
    public static String getTime(String time) {
        if (time == null) {
            return "";
        }
        String t = time.trim();
        if (t.matches(".*\\d{1,2}:\\d{2}:\\d{2}$")) {
            t = t.substring(0, t.lastIndexOf(':'));
        }
        return t;
    }

    /**
     * "yyyy-MM-dd HH:mm" in English form, e.g. "Jan 02, 2020 10:20"; other texts stay as they are.
     */
    public static String getEnglishTime(String time) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(time);
            return new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH).format(d);
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * A Date.toString() text as an English date, e.g. "Jan 02, 2020".
     */
    public static String getTaskEnglishTime(String dateString) {
        try {
            Date d = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH).parse(dateString);
            return new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(d);
        } catch (Exception e) {
            return dateString;
        }
    }

    /**
     * The date part of a date-time text: "2020-01-02 10:20" gives "2020-01-02".
     */
    public static String getTimedata(String time) {
        if (time == null) {
            return "";
        }
        int i = time.trim().indexOf(' ');
        return i > 0 ? time.trim().substring(0, i) : time.trim();
    }

    /** The line (0-based) the cursor of the EditText is on. */
    public static int getCurrentCursorLine(EditText editText) {
        int selectionStart = editText.getSelectionStart();
        Layout layout = editText.getLayout();
        if (selectionStart != -1 && layout != null) {
            return layout.getLineForOffset(selectionStart);
        }
        return -1;
    }

    /** File path of a content or file Uri. */
    public static String getPathUrl(Context context, Uri uri) {
        return ImageUtil.getPath(context, uri);
    }

    /** Opens the system file picker (request code 1). */
    public static void IntetnSys(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, 1);
    }

    /** The picture as Base64 PNG; "" while there is none (a view not yet laid out draws no cache). */
    public static String convertIconToString(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap convertStringToIcon(String st) {
        try {
            byte[] bytes = Base64.decode(st, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** A modal spinner dialog with the message under it. */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = dip2px(context, 20);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(msg);
        layout.addView(tv);
        Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        return dialog;
    }

    /** True for an e-mail address (see SystemUtils.isEmail). */
    public static boolean checkEmail(String email) {
        return SystemUtils.isEmail(email);
    }

    /**
     * A size text as bytes: "200mb" gives 209715200; units b, kb, mb, gb (lower case); a bare
     * number is bytes; text that is no size gives 0.
     */
    public static long reverseSize(String size) {
        if (TextUtils.isEmpty(size)) {
            return 0;
        }
        String s = size.trim();
        long unit = 1;
        if (s.endsWith("gb")) {
            unit = 1024L * 1024 * 1024;
            s = s.substring(0, s.length() - 2);
        } else if (s.endsWith("mb")) {
            unit = 1024L * 1024;
            s = s.substring(0, s.length() - 2);
        } else if (s.endsWith("kb")) {
            unit = 1024L;
            s = s.substring(0, s.length() - 2);
        } else if (s.endsWith("b")) {
            s = s.substring(0, s.length() - 1);
        }
        try {
            return (long) (Double.parseDouble(s.trim()) * unit);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
