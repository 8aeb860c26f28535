package com.fenvanix.mobile.util.media;

import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import com.fenvanix.mobile.util.media.load.DisplayMediaLoader;
import com.fenvanix.mobile.util.media.ui.bean.MediaAlbum;

/**
 * Loads the files of an album: "args_bucket_id" (all albums without it) and
 * "args_enable_capture" (a camera entry first).
 */
public class DisplayMediaLoadManager extends BaseLoadManager {

    @Override
    int loaderId() {
        return 2;
    }

    @Override
    Loader<Cursor> createLoader(FragmentActivity activity, Bundle args) {
        return DisplayMediaLoader.newInstance(activity,
                args.getString("args_bucket_id", MediaAlbum.ALBUM_ID_ALL),
                args.getBoolean("args_enable_capture", false));
    }
}
