package com.fenvanix.mobile.view.activity.editpicture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the screenshot of a record's detail page for the share screen (DrawAct): setScrollView
 * writes it to the app's cache as PNG, getBitmap reads it back.
 */
public class PictureUtils {

    private static final String FILE_NAME = "share_detail.png";

    public static File getFile(Context context) {
        return new File(context.getCacheDir(), FILE_NAME);
    }

    /** Saves the detail page's bitmap and says whether it did; a null bitmap or a failed write removes the last one. */
    public static boolean setScrollView(Activity activity, Bitmap bitmap) {
        if (activity == null) {
            return false;
        }
        File file = getFile(activity);
        if (bitmap == null) {
            file.delete();
            return false;
        }
        boolean saved = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    saved = false;
                    e.printStackTrace();
                }
            }
        }
        if (!saved) {
            file.delete();
        }
        return saved;
    }

    /** The saved screenshot, or null when none was saved. */
    public static Bitmap getBitmap(Context context) {
        File file = getFile(context);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
