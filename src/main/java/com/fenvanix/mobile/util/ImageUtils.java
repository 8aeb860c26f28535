package com.fenvanix.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.media.MediaType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/**
 * Bitmap helpers: read, scale, compress, round, save, and the icon of a file type.
 */
public class ImageUtils {

    /** Longest side of a picture after yasuoImage. */
    private static final int MAX_SIDE = 1280;
    /** Largest size in KB after yasuoImageByte. */
    private static final int MAX_KB = 500;

    /**
     * Saves the bitmap as JPEG to the app's files folder + dir + "/" + name.
     */
    public static void saveImage(String dir, String name, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File folder = new File(CApplication.getApp().getFilesDir().getAbsolutePath() + dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        writeBitmap(new File(folder, name), bitmap, Bitmap.CompressFormat.JPEG, 100);
    }

    /** Saves the bitmap as PNG (quality for the encoder) at path; parent folders are made. */
    public static void saveBitmap(String path, Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        writeBitmap(file, bitmap, Bitmap.CompressFormat.PNG, quality);
    }

    private static void writeBitmap(File file, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(format, quality, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The picture at path, or null when it is missing. */
    public static Bitmap getBitmap(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap readSdcard(String path) {
        return getBitmap(path);
    }

    /** The picture at path decoded at a reduced size (longest side up to 1280). */
    public static Bitmap getimage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The bitmap scaled to width x height, or null for null. */
    public static Bitmap loadBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap cut to a circle (the middle square of it). */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF dst = new RectF(0, 0, size, size);
        canvas.drawOval(dst, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), dst, paint);
        return output;
    }

    /** The bitmap compressed to JPEG of at most 500 KB (quality lowered in steps of 10). */
    public static ByteArrayOutputStream yasuoImageByte(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bitmap == null) {
            return baos;
        }
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos;
    }

    /** The bitmap scaled to a longest side of at most 1280 and compressed like yasuoImageByte. */
    public static Bitmap yasuoImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(w, h));
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.round(w * scale), Math.round(h * scale), true) : bitmap;
        ByteArrayOutputStream baos = yasuoImageByte(scaled);
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /** True for a picture file type ("jpg", "png", ...). */
    public static boolean isImageMima(String fileType) {
        return MediaType.isImageContains(fileType);
    }

    /** Shows the picture file at path in the view. */
    public static void setimagePath(ImageView view, String fileType, String path) {
        Bitmap bitmap = getimage(path);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            setImage(view, fileType, "");
        }
    }

    /**
     * Puts the icon of the file type (extension, e.g. "pdf") as the view's background, the same
     * icons as the file lists.
     */
    public static void setImage(ImageView view, String fileType, String path) {
        view.setBackgroundResource(iconOf(fileType));
    }

    /** Shows the icon of a MIME type ("application/pdf", "image/png", ...). */
    public static void setFileImageContain(ImageView view, String mimeType, String path) {
        String type = mimeType == null ? "" : mimeType.toLowerCase(Locale.ROOT);
        String ext;
        if (type.startsWith("image/")) {
            ext = "jpg";
        } else if (type.startsWith("video/")) {
            ext = "mp4";
        } else if (type.contains("pdf")) {
            ext = "pdf";
        } else if (type.contains("word") || type.contains("msword")) {
            ext = "doc";
        } else if (type.contains("excel") || type.contains("spreadsheet")) {
            ext = "xls";
        } else if (type.contains("powerpoint") || type.contains("presentation")) {
            ext = "ppt";
        } else if (type.contains("rtf")) {
            ext = "rtf";
        } else {
            ext = "";
        }
        view.setImageResource(iconOf(ext));
    }

    private static int iconOf(String fileType) {
        String t = fileType == null ? "" : fileType.toLowerCase(Locale.ROOT);
        if (TextUtils.isEmpty(t)) {
            return R.drawable.icon_unknown_new;
        } else if ("doc".equals(t) || "docx".equals(t) || "dot".equals(t)) {
            return R.drawable.icon_word;
        } else if ("pdf".equals(t)) {
            return R.drawable.icon_pdf_new;
        } else if ("xls".equals(t) || "xlsx".equals(t)) {
            return R.drawable.icon_excel;
        } else if (MediaType.isVideoContains(t)) {
            return R.drawable.icon_video;
        } else if ("ofd".equals(t)) {
            return R.drawable.icon_ofd;
        } else if ("rtf".equals(t)) {
            return R.drawable.icon_rtf;
        } else if ("wps".equals(t)) {
            return R.drawable.icon_wps;
        } else if ("ppt".equals(t) || "pptx".equals(t) || "pps".equals(t)) {
            return R.drawable.icon_ppt_new;
        } else if (MediaType.isImageContains(t)) {
            return R.drawable.icon_pic;
        }
        return R.drawable.icon_unknown_new;
    }
}
