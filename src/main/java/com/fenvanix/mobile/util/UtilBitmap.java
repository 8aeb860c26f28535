package com.fenvanix.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Blurs the picture of an image view (a backdrop behind a pop-up).
 */
public class UtilBitmap {

    /**
     * Blurs the view's picture: shrunk by the radius and stretched back, then tinted with color
     * (0: no tint).
     */
    public static void blurImageView(Context context, ImageView view, float radius, int color) {
        Drawable d = view.getDrawable();
        if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) {
            return;
        }
        Bitmap src = ((BitmapDrawable) d).getBitmap();
        int factor = Math.max(1, Math.round(radius));
        int w = Math.max(1, src.getWidth() / factor);
        int h = Math.max(1, src.getHeight() / factor);
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true)
                .copy(Bitmap.Config.ARGB_8888, true);
        if (color != 0) {
            new Canvas(blurred).drawColor(color);
        }
        view.setImageBitmap(blurred);
    }
}
