package com.fenvanix.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import com.fenvanix.mobile.manager.RunTimeManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Avatars of users: a coloured circle with the short name until (or unless) the picture loads.
 */
public class UserUtils {

    private static final int[] COLORS = {0xff5FA3F6, 0xff45C3A4, 0xffF5A623, 0xffF2736D, 0xff9B87E6};

    public static boolean isMe(String userId) {
        return userId != null && userId.equals(RunTimeManager.getInstance().getUserId());
    }

    /**
     * The last two characters of a name ("abcd" gives "cd"); shorter names stay, null gives "".
     */
    public static String getNickRowName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name.length() <= 2 ? name : name.substring(name.length() - 2);
    }

    /** A colour of the avatar palette picked by the user id, so a user always gets the same one. */
    public static int getBackGroudColorByUserIdHash(String userId, Context context) {
        int hash = userId == null ? 0 : userId.hashCode();
        return COLORS[(hash & 0x7fffffff) % COLORS.length];
    }

    /**
     * Shows the name circle, then the picture at url over it when it loads (cached).
     */
    public static void setLogoRound(String url, ImageView view, int color, String nickName, Context context) {
        show(url, view, color, nickName, context, true);
    }

    /**
     * Like setLogoRound, but the picture is loaded again instead of taken from the memory cache
     * (for avatars that may just have changed).
     */
    public static void setLogoRound_z(String url, ImageView view, int color, String nickName, Context context) {
        show(url, view, color, nickName, context, false);
    }

    private static void show(String url, ImageView view, int color, String nickName, Context context, boolean memory) {
        if (view == null) {
            return;
        }
        Bitmap circle = nameCircle(context, color, nickName);
        view.setImageBitmap(circle);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        android.graphics.drawable.BitmapDrawable placeholder =
                new android.graphics.drawable.BitmapDrawable(context.getResources(), circle);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageOnFail(placeholder)
                .showImageForEmptyUri(placeholder)
                .cacheInMemory(memory)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new CircleBitmapDisplayer())
                .build();
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    private static Bitmap nameCircle(Context context, int color, String text) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        if (!TextUtils.isEmpty(text)) {
            paint.setColor(0xffffffff);
            paint.setTextSize(size / 3f);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text, size / 2f, size / 2f - (fm.ascent + fm.descent) / 2, paint);
        }
        return bitmap;
    }
}
