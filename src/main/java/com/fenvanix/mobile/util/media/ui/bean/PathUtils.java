package com.fenvanix.mobile.util.media.ui.bean;

import android.content.Context;
import android.net.Uri;

import com.fenvanix.mobile.util.ImageUtil;

/**
 * The file path of a media Uri (see ImageUtil.getPath).
 */
public class PathUtils {

    public static String getPath(Context context, Uri uri) {
        return ImageUtil.getPath(context, uri);
    }
}
