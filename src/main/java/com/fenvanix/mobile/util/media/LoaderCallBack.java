package com.fenvanix.mobile.util.media;

import android.database.Cursor;

/**
 * Receives the rows of a media load (albums, or the files of an album).
 */
public interface LoaderCallBack {

    void onLoadFinished(Cursor data);

    void onLoaderReset();
}
