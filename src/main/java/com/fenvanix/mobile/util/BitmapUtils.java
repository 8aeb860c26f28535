package com.fenvanix.mobile.util;

import android.graphics.Bitmap;

import com.fenvanix.cloudframe.CApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Makes a smaller copy of a picture for upload.
 */
public class BitmapUtils {

    /**
     * A JPEG copy of the picture at path, scaled down (ImageUtils.getimage) and compressed to at
     * most 500 KB, in the app's cache folder; the original file when it cannot be read.
     */
    public static File commpressImage(String path) {
        Bitmap bitmap = ImageUtils.getimage(path);
        if (bitmap == null) {
            return new File(path);
        }
        ByteArrayOutputStream baos = ImageUtils.yasuoImageByte(bitmap);
        File out = new File(CApplication.getApp().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(out);
            baos.writeTo(fos);
            fos.close();
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return new File(path);
        }
    }
}
