package com.fenvanix.mobile.util.media;

import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import com.fenvanix.mobile.util.media.load.AlbumBucketLoader;

/**
 * Loads the albums (one row per bucket, "All" first).
 */
public class AlbumLoadManager extends BaseLoadManager {

    @Override
    int loaderId() {
        return 1;
    }

    @Override
    Loader<Cursor> createLoader(FragmentActivity activity, Bundle args) {
        return AlbumBucketLoader.newInstance(activity);
    }
}
