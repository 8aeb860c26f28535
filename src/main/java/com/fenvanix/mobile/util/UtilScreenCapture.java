package com.fenvanix.mobile.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * A picture of what an activity shows.
 */
public class UtilScreenCapture {

    /** The activity's window drawn into a bitmap, or null before it is laid out. */
    public static Bitmap getDrawing(Activity activity) {
        View view = activity.getWindow().getDecorView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
