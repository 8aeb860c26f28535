/*
 * Full-screen pager preview of one album's images. It starts a load through
 * DisplayMediaLoadManager with the album's bucket id and sets the check view from
 * SelectedItemManager for the item that was tapped. When results arrive it fills the pager adapter
 * and jumps to that item, only once.
 */
package com.fenvanix.mobile.util.media.ui;

import android.database.Cursor;
import android.os.Bundle;

import com.fenvanix.mobile.util.media.DisplayMediaLoadManager;
import com.fenvanix.mobile.util.media.LoaderCallBack;
import com.fenvanix.mobile.util.media.ui.adapter.PreviewPagerAdapter;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.media.ui.bean.MediaAlbum;
import com.fenvanix.mobile.util.media.ui.bean.SelectedItemManager;

import java.util.ArrayList;
import java.util.List;

public class AlbumPreviewActivity extends BasePreviewActivity implements LoaderCallBack {

    public static final String EXTRA_ALBUM = "extra_album";
    public static final String EXTRA_ITEM = "extra_item";
    private final DisplayMediaLoadManager mCollection = new DisplayMediaLoadManager();
    private boolean mIsAlreadySetPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadFiles, because the load reports to the activity and callback
        // registered here.
        mCollection.onCreate(this, this);
        MediaAlbum album = getIntent().getParcelableExtra(EXTRA_ALBUM);
        Bundle args = new Bundle();
        if (album != null) {
            // Without an album no bucket id is passed; no capture flag is set on this screen.
            args.putString("args_bucket_id", album.getId());
        }
        mCollection.loadFiles(args);

        FileItem item = getIntent().getParcelableExtra(EXTRA_ITEM);
        // Countable mode shows the item's selection number; otherwise only a checked state is
        // shown.
        if (SelectedItemManager.getInstance().isCountable()) {
            mCheckView.setCheckedNum(SelectedItemManager.getInstance().checkedNumOf(item));
        } else {
            mCheckView.setChecked(SelectedItemManager.getInstance().isSelected(item));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCollection.onDestroy();
    }

    @Override
    public void onLoadFinished(Cursor data) {
        List<FileItem> items = new ArrayList<>();
        // Reads from the cursor's current position onward.
        while (data.moveToNext()) {
            FileItem item = FileItem.valueOf(data);
            items.add(item);
        }
        // An empty result leaves the pager untouched and the start position unset, so a later
        // non-empty load can still set it.
        if (items.isEmpty()) {
            return;
        }

        PreviewPagerAdapter adapter = (PreviewPagerAdapter) mPager.getAdapter();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();

        // Only the first non-empty load positions the pager, and later loads append items without
        // moving the user. indexOf depends on FileItem equality and returns -1 when the tapped
        // item is not in the list.
        if (!mIsAlreadySetPosition) {
            mIsAlreadySetPosition = true;
            FileItem selected = getIntent().getParcelableExtra(EXTRA_ITEM);
            int selectedIndex = items.indexOf(selected);
            mPager.setCurrentItem(selectedIndex, false);
            mPreviousPos = selectedIndex;
        }
    }

    @Override
    public void onLoaderReset() {
    }
}
