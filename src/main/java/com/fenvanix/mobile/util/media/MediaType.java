package com.fenvanix.mobile.util.media;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Kinds of media by MIME type ("image/png") or by file type ("png", ".png").
 */
public class MediaType {

    private static final String[] IMAGE_TYPES = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"};
    private static final String[] VIDEO_TYPES = {"mp4", "3gp", "avi", "mov", "mkv", "wmv", "flv", "rmvb", "m4v", "mpeg", "mpg"};

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.toLowerCase(Locale.ROOT).startsWith("image/");
    }

    public static boolean isGif(String mimeType) {
        return "image/gif".equalsIgnoreCase(mimeType);
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.toLowerCase(Locale.ROOT).startsWith("video/");
    }

    /** Any other kind of file (documents, archives, audio, ...). */
    public static boolean isFile(String mimeType) {
        return !TextUtils.isEmpty(mimeType) && !isImage(mimeType) && !isVideo(mimeType);
    }

    /** True when the file type text holds a picture extension. */
    public static boolean isImageContains(String type) {
        return containsAny(type, IMAGE_TYPES);
    }

    /** True when the file type text holds a video extension. */
    public static boolean isVideoContains(String type) {
        return containsAny(type, VIDEO_TYPES);
    }

    /** MIME type of a file type ("pdf" or ".pdf"); "*&#47;*" when unknown. */
    public static String mineType(String suffix) {
        if (suffix == null) {
            return "*/*";
        }
        String ext = suffix.trim().toLowerCase(Locale.ROOT);
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime == null ? "*/*" : mime;
    }

    private static boolean containsAny(String type, String[] exts) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        String t = type.toLowerCase(Locale.ROOT);
        for (String e : exts) {
            if (t.contains(e)) {
                return true;
            }
        }
        return false;
    }
}
