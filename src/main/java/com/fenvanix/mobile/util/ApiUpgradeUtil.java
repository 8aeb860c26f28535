package com.fenvanix.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * File, camera and gallery calls that differ between Android versions. From Android 7 files are
 * shared through the app's FileProvider (authority: package name + ".fileProvider").
 */
public class ApiUpgradeUtil {

    /** Uri of the picture the camera was last asked to write (openCamera). */
    public static Uri imageuri;

    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Opens the system picker: pictures when isImage, otherwise any file.
     */
    public static void openGallery(Activity activity, int requestCode, boolean isImage) {
        Intent intent;
        if (isImage) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the camera to take a picture into file; its Uri is kept in imageuri.
     */
    public static void openCamera(Activity activity, int requestCode, File file) {
        if (!hasSdcard()) {
            showMsg(activity, "No SD card");
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        imageuri = getFileUri(activity, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void showMsg(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
