package com.fenvanix.mobile.util.media.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenvanix.mobile.util.media.ui.bean.FileItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Preview of given pictures (not of an album): opened at a position, or read only (no check).
 */
public class PreviewFileActivity extends BasePreviewActivity {

    public static final int REQUEST_CODE_PREVIEW = 23;
    private static final String EXTRA_ITEMS = "extra_items";
    private static final String EXTRA_POSITION = "extra_position";
    private static final String EXTRA_READ_ONLY = "extra_read_only";

    public static void startActivityResult(Activity activity, int position, List<FileItem> items) {
        start(activity, position, items, false);
    }

    public static void startActivityResult(Activity activity, FileItem[] items) {
        start(activity, 0, Arrays.asList(items), false);
    }

    /** readOnly: only look at the pictures, without choosing. */
    public static void startActivityResult(Activity activity, boolean readOnly, FileItem[] items) {
        start(activity, 0, Arrays.asList(items), readOnly);
    }

    /** From a fragment: the result comes back to the fragment's onActivityResult. */
    public static void startActivityResult(Fragment fragment, int position, List<FileItem> items) {
        fragment.startActivityForResult(intent(fragment.requireContext(), position, items, false), REQUEST_CODE_PREVIEW);
    }

    private static void start(Activity activity, int position, List<FileItem> items, boolean readOnly) {
        activity.startActivityForResult(intent(activity, position, items, readOnly), REQUEST_CODE_PREVIEW);
    }

    private static Intent intent(Context context, int position, List<FileItem> items, boolean readOnly) {
        Intent intent = new Intent(context, PreviewFileActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_ITEMS, new ArrayList<>(items));
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_READ_ONLY, readOnly);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<FileItem> items = getIntent().getParcelableArrayListExtra(EXTRA_ITEMS);
        mAdapter.addAll(items);
        mAdapter.notifyDataSetChanged();
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        if (position >= 0 && position < mAdapter.getCount()) {
            mPager.setCurrentItem(position, false);
        }
        mPreviousPos = position;
        if (getIntent().getBooleanExtra(EXTRA_READ_ONLY, false)) {
            mCheckView.setVisibility(View.GONE);
        } else if (mAdapter.getCount() > 0) {
            onPageSelected(mPager.getCurrentItem());
        }
    }
}
