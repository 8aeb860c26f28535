/*
 * Builds Universal Image Loader display options: one variant uses the default avatar as its
 * placeholder, the other a caller-supplied drawable. Both cache images in memory and on disk.
 */
package com.fenvanix.mobile.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.fenvanix.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class DisplayerHelper {

    /**
     * Shows the default avatar while the image loads and when loading fails, and stretches the
     * image to fill the target size exactly.
     */
    public static DisplayImageOptions getNorImage() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageOnFail(R.drawable.ease_default_avatar)
                .showImageOnLoading(R.drawable.ease_default_avatar).build();
    }

    public static DisplayImageOptions getNorImage(Drawable drawable) {
        // The drawable stands in for an empty URI, for loading and for failure. RGB_565 uses two
        // bytes per pixel. Loading starts after a 1000 ms delay. The scale type is set twice, and
        // the builder keeps the later EXACTLY value.
        return new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY_STRETCHED).showImageOnFail(drawable)
                .showImageForEmptyUri(drawable)
                .showImageOnLoading(drawable)
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(1000)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisc(true).build();
    }
}
