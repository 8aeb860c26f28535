/*
 * Shared helper that takes a photo with the system camera and reports it as a FileItem. A
 * dispatchCaptureIntent call first asks for camera and storage permissions. Only when all are
 * granted does it record the context and extra, create a timestamped JPEG file in the app's
 * external pictures folder (or a subfolder, or the cache folder), and start ACTION_IMAGE_CAPTURE
 * with that file as output. getCameraFile later reads the file, name, time and URI left by that
 * dispatch, so it must follow a dispatch on the same instance.
 */
package com.fenvanix.mobile.util.media.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.os.EnvironmentCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class MediaCameraCompat {

    /**
     * The single shared instance, created on first use while holding the class lock.
     */
    private static MediaCameraCompat cameraCompat;
    private final HashMap<String, FileItem> cameraFileMap = new HashMap<>();
    private String directory = "";
    private File photoFile = null;
    private String imageFileName;
    private Date date;
    private Uri currentPhotoUri;
    private Context context;
    private String extra;
    private MediaCameraCompat(String directory) {
        this.directory = directory;
    }

    /**
     * Every call overwrites the subfolder, so calling getInstance() with no arguments clears a
     * subfolder set earlier.
     */
    public static MediaCameraCompat getInstance(String directory) {
        synchronized (MediaCameraCompat.class) {
            if (cameraCompat == null) {
                cameraCompat = new MediaCameraCompat();
            }
            cameraCompat.setDirectory(directory);
            return cameraCompat;
        }
    }

    public static MediaCameraCompat getInstance() {
        return getInstance(null);
    }

    private MediaCameraCompat() {
        this(null);
    }

    /**
     * Static, so it needs no instance; it asks the application context's PackageManager.
     */
    public static boolean hasCameraFeature(Context context) {
        return context.getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public void dispatchCaptureIntent(Fragment fragment, int requestCode) {
        dispatchCaptureIntent(fragment, requestCode, null);
    }

    public void dispatchCaptureIntent(Fragment fragment, int requestCode, String extra) {
        // When an explanation is due, a tip toast is shown and the request is asked again;
        // permanently denied permissions lead to a settings dialog.
        PermissionX.init(fragment)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    ToastCompat.makeTipToast(fragment.getString(R.string.permission_camera_write)).show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, fragment.getString(R.string.permission_from_setting), fragment.getString(R.string.permission_ok), fragment.getString(R.string.permission_cancel)))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // The context must be set before createIntent, because createImageFile
                        // uses it to find the storage folders.
                        context = fragment.getContext();
                        // Stored so that getCameraFile can attach it to the resulting FileItem.
                        this.extra = extra;
                        fragment.startActivityForResult(createIntent(), requestCode);
                    }
                });
    }

    public void dispatchCaptureIntent(FragmentActivity activity, int requestCode) {
        dispatchCaptureIntent(activity, requestCode, null);
    }

    public void dispatchCaptureIntent(FragmentActivity activity, int requestCode, String extra) {
        PermissionX.init(activity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    ToastCompat.makeTipToast(activity.getString(R.string.permission_camera_write)).show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, activity.getString(R.string.permission_from_setting), activity.getString(R.string.permission_ok), activity.getString(R.string.permission_cancel)))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // Same flow as the Fragment version, with the activity used both as
                        // context and as the caller that receives the result.
                        context = activity;
                        this.extra = extra;
                        activity.startActivityForResult(createIntent(), requestCode);
                    }
                });
    }

    /**
     * 创建相机程序的intent
     **/
    private Intent createIntent() {
        // If no file was obtained, the intent carries no EXTRA_OUTPUT and the camera is not told
        // where to write.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 创建用于保存图片的文件
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (photoFile != null) {
            // 设置为临时保存图片uri
            currentPhotoUri = ApiUpgradeUtil.getFileUri(context, photoFile);
            // From API 24 a read grant is added for the shared URI; the write grant is added at
            // every API level.
            if (Build.VERSION.SDK_INT >= 24)
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return takePictureIntent;
    }

    /**
     * 创建用于存储拍摄的照片的文件
     **/
    private File createImageFile() throws IOException {
        // 按跟定格式创建文件名
        date = new Date();
        // The name is "JPEG_" plus the current time as yyyyMMdd_HHmmss in the default locale, so
        // two captures within the same second get the same name.
        imageFileName = String.format("JPEG_%s.jpg", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(date));
        // 获取系统的图片目录,不需要用户在AndroidManifest中配置访问外部存储空间权限
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // 如果需要存到子目录中
        if (!TextUtils.isEmpty(directory)) {
            {
                File subDir = new File(storageDir, directory);
                // 如果目录不存在则创建目录
                if (!subDir.exists())
                    subDir.mkdirs();
                storageDir = subDir;
            }
        }
        File imageFile = new File(storageDir, imageFileName);
        // 如果外部存储设备不可用则存到内存中
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(imageFile)))
            imageFile = new File(context.getCacheDir(), imageFileName);
        return imageFile;
    }

    /**
     * 获取相机拍摄好的照片
     **/
    public FileItem getCameraFile() {
        // File.length returns 0 for a file that does not exist, for example when the camera wrote
        // nothing.
        long size = 0;
        if (photoFile != null)
            size = photoFile.length();
        // date and imageFileName are set only in createImageFile; without a dispatched capture
        // (a new process, say) there is no camera file and null is returned.
        if (date == null)
            return null;
        // The capture time is passed for both time arguments, and the size is passed as a string.
        return new FileItem("",
                "image/jpg",
                imageFileName,
                String.valueOf(size),
                0,
                date.getTime(),
                date.getTime(),
                currentPhotoUri, extra);
    }

    /**
     * A null or empty value keeps the file directly in the pictures folder.
     */
    private void setDirectory(String directory) {
        this.directory = directory;
    }

}
