package com.fenvanix.mobile.util.media;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * A media load bound to an activity's LoaderManager: created with the activity and the
 * receiver, started with its arguments, ended with the screen.
 */
public interface LoadManagerInterface {

    void onCreate(FragmentActivity activity, LoaderCallBack callBack);

    /** Starts (or restarts) the load; args may be null. */
    void loadFiles(Bundle args);

    void onDestroy();
}
