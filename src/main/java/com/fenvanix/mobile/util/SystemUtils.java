package com.fenvanix.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;

import java.util.regex.Pattern;

/**
 * Hand-offs to other apps (dialer, browser, maps) and a few device values.
 */
public class SystemUtils {

    /** The app's e-mail rule (the same as the registration form's). */
    private static final Pattern EMAIL = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");

    /** User agent of the app's HTTP requests: the system's, with the app marked as Android. */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent)) {
            agent = "Dalvik (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < agent.length(); i++) {
            char c = agent.charAt(i);
            // header values take printable ASCII only
            sb.append(c <= '\u001f' || c >= '\u007f' ? '_' : c);
        }
        return sb.toString() + " mobiletype/android";
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Opens the dialer with the number (the user places the call). */
    public static void sendCall(Context context, String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the address in the browser ("http://" is added when it has no scheme). */
    public static void startUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String u = url.trim();
        if (!u.contains("://")) {
            u = "http://" + u;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(u));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens a map app at the position, searching for the address text. */
    public static void sendMap(Context context, double lat, double lng, String address) {
        Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + Uri.encode(address == null ? "" : address));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
