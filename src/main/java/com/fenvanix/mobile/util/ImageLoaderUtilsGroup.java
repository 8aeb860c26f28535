package com.fenvanix.mobile.util;

import com.fenvanix.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Image loader options for group pictures: round, with the default group picture.
 */
public class ImageLoaderUtilsGroup {

    /** Group picture in a list: the default picture while loading and on failure. */
    public static DisplayImageOptions MyDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icomgroupdetail)
                .showImageOnFail(R.drawable.icomgroupdetail)
                .showImageForEmptyUri(R.drawable.icomgroupdetail)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    /**
     * The group page's picture: whatever the view shows stays until the download ends; the
     * default picture on failure.
     */
    public static DisplayImageOptions MyDisplayImageOptionsGroup() {
        return new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .showImageOnFail(R.drawable.icomgroupdetail)
                .showImageForEmptyUri(R.drawable.icomgroupdetail)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }
}
