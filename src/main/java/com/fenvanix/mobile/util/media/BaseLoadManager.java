package com.fenvanix.mobile.util.media;

import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.lang.ref.WeakReference;

/**
 * The LoaderManager wiring shared by the album and file loads; the subclass makes the loader.
 */
abstract class BaseLoadManager implements LoadManagerInterface, LoaderManager.LoaderCallbacks<Cursor> {

    private WeakReference<FragmentActivity> activity;
    private LoaderManager loaderManager;
    private LoaderCallBack callBack;

    /** Id of this kind of load in the LoaderManager. */
    abstract int loaderId();

    abstract Loader<Cursor> createLoader(FragmentActivity activity, Bundle args);

    @Override
    public void onCreate(FragmentActivity activity, LoaderCallBack callBack) {
        this.activity = new WeakReference<>(activity);
        this.loaderManager = LoaderManager.getInstance(activity);
        this.callBack = callBack;
    }

    @Override
    public void loadFiles(Bundle args) {
        if (loaderManager != null) {
            loaderManager.restartLoader(loaderId(), args, this);
        }
    }

    @Override
    public void onDestroy() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(loaderId());
        }
        callBack = null;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return createLoader(activity.get(), args == null ? new Bundle() : args);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (callBack != null && activity.get() != null) {
            callBack.onLoadFinished(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if (callBack != null) {
            callBack.onLoaderReset();
        }
    }
}
