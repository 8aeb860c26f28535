package com.fenvanix.cloudframe.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Helpers of the nearby map screens: arrow and create-button turns, numbered markers and the
 * hand-over of a route to an installed map app.
 */
public class NearByUtil {

    private static final long DURATION = 200;

    private static void rotate(View view, float from, float to) {
        ObjectAnimator.ofFloat(view, "rotation", from, to).setDuration(DURATION).start();
    }

    /** Turns an arrow down (0 to 180 degrees) when its list opens. */
    public static void startPropertyAnim(View view) {
        rotate(view, 0f, 180f);
    }

    /** Turns the arrow back (180 to 0 degrees) when its list closes. */
    public static void startPropertyAnim2(View view) {
        rotate(view, 180f, 0f);
    }

    /** Turns the create button to a cross (0 to 45 degrees). */
    public static void startPropertyAnim45(View view) {
        rotate(view, 0f, 45f);
    }

    /** Turns the create button back (45 to 0 degrees). */
    public static void startPropertyAnim00(View view) {
        rotate(view, 45f, 0f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A copy of the marker image with the number drawn in its middle in the given colour. */
    public static Bitmap createDrawable(int number, Bitmap marker, int colorRes, Context context) {
        Bitmap bitmap = marker.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setTextSize(bitmap.getWidth() / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        String text = String.valueOf(number);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f + bounds.height() / 2f, paint);
        return bitmap;
    }

    /** Opens Baidu Maps with a route to the point. */
    public static void startBaiduMap(String latitude, String longitude, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("baidumap://map/direction?destination=" + latitude + "," + longitude + "&coord_type=gcj02"));
        intent.setPackage("com.baidu.BaiduMap");
        context.startActivity(intent);
    }

    /** Opens Amap with a route to the point. */
    public static void startGaode(String latitude, String longitude, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("androidamap://route?sourceApplication=" + context.getPackageName()
                        + "&dlat=" + latitude + "&dlon=" + longitude + "&dev=0&t=0"));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }
}
