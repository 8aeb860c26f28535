package com.fenvanix.mobile.view.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.util.ApiUpgradeUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.crop.ShowSelectPictureModeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures for a form. It asks camera or gallery (ShowSelectPictureModeActivity); a camera
 * shot comes back as "photo_path". From a form's image field ("from" = "createandedit") gallery
 * pictures are added, up to "maxnum" more, to the field's pictures ("list") and the whole list
 * comes back as "list"; otherwise the first picked picture comes back as "photo_path".
 */
public class SelectPictureActivity extends BaseActivity {

    private static final int REQUEST_MODE = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_GALLERY = 3;

    private String from;
    private int maxnum;
    private List<ImageFolderBean> list;
    private File cameraFile;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        from = getIntent().getStringExtra("from");
        maxnum = getIntent().getIntExtra("maxnum", 1);
        list = (List<ImageFolderBean>) getIntent().getSerializableExtra("list");
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, ShowSelectPictureModeActivity.class), REQUEST_MODE);
        } else if (savedInstanceState.getString("camera_file") != null) {
            cameraFile = new File(savedInstanceState.getString("camera_file"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (requestCode == REQUEST_MODE) {
            if (data != null && data.getIntExtra("pic.type", 2) == 1) {
                openCamera();
            } else {
                openGallery();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            Intent result = new Intent();
            result.putExtra("photo_path", cameraFile.getAbsolutePath());
            setResult(RESULT_OK, result);
            finish();
        } else if (requestCode == REQUEST_GALLERY) {
            returnPicked(data);
        }
    }

    private void openCamera() {
        cameraFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ApiUpgradeUtil.getFileUri(this, cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, "createandedit".equals(from) && maxnum > 1);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    private void returnPicked(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = copyToCache(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        if (paths.isEmpty()) {
            finish();
            return;
        }
        Intent result = new Intent();
        if ("createandedit".equals(from)) {
            List<ImageFolderBean> selected = new ArrayList<>();
            if (list != null) {
                selected.addAll(list);
            }
            for (int i = 0; i < paths.size() && i < Math.max(maxnum, 0); i++) {
                ImageFolderBean bean = new ImageFolderBean();
                bean.path = paths.get(i);
                bean.fileName = new File(paths.get(i)).getName();
                bean.imageType = "jpg";
                selected.add(bean);
            }
            result.putExtra("list", (Serializable) selected);
        } else {
            result.putExtra("photo_path", paths.get(0));
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /** Copies a picked picture into the cache, so the form can read it by path. */
    private String copyToCache(Uri uri) {
        File file = new File(getCacheDir(), "IMG_" + System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
