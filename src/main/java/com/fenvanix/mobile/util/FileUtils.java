package com.fenvanix.mobile.util;

import android.os.Environment;

import java.io.File;

/**
 * Shared folders on the device.
 */
public class FileUtils {

    /** The sub folder of the public Pictures folder (not made here). */
    public static File publicPicturesDir(String subDir) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), subDir);
    }
}
