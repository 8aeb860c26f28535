package com.fenvanix.mobile.util;

import android.content.Context;
import android.net.Uri;

/**
 * File path of a picture Uri (camera or picker result).
 */
public class ImageUtilForMe {

    public static String getImageAbsolutePath(Context context, Uri uri) {
        return ImageUtil.getPath(context, uri);
    }
}
