package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.observer.PhotoImageSelectObservable;

import java.util.List;

/**
 * Full-screen preview of the pictures chosen on a form (held by PhotoImageSelectObservable),
 * shown by ImagePagerActivity's pager starting at the tapped one.
 */
public class PhotoPreviewImageActivity extends ImagePagerActivity {

    /** Opens the preview at position without waiting for a result. */
    public static void startPreviewActivityNotRequest(Activity activity, int position) {
        List<ImageFolderBean> images = PhotoImageSelectObservable.getInstance().getSelectImages();
        String[] urls = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            String path = images.get(i).path;
            urls[i] = path != null && path.startsWith("/") ? "file://" + path : path;
        }
        Intent intent = new Intent(activity, PhotoPreviewImageActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        activity.startActivity(intent);
    }
}
