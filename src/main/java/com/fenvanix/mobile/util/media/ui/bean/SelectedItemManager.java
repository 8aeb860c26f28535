/*
 * Holds the process-wide selection of FileItems in pick order, plus a collection type that records
 * whether images, videos or both are selected. The lazily created singleton needs onCreate before
 * other use, since that creates or restores the backing set; onSaveInstanceState and
 * getDataWithBundle write the same two keys back. add and remove keep the collection type in step,
 * and the limit methods combine that type with the configured maximums.
 */
package com.fenvanix.mobile.util.media.ui.bean;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.fenvanix.cloudframe.CApplication;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * @Des 维护选中的item list
 */
public class SelectedItemManager {

    public boolean capture = false;
    public boolean autoHideToobar = false;
    /**
     * Bit flags: IMAGE is 1 and VIDEO is 2, so MIXED is 3; UNDEFINED (0) means neither has been
     * seen.
     */
    public static final int COLLECTION_UNDEFINED = 0x00;
    public static final int COLLECTION_IMAGE = 0x01;
    public static final int COLLECTION_VIDEO = 0x01 << 1;
    public static final int COLLECTION_MIXED = COLLECTION_IMAGE | COLLECTION_VIDEO;

    public static final String STATE_SELECTION = "state_selection";
    public static final String STATE_COLLECTION_TYPE
            = "state_collection_type";

    /**
     * Application base context, used only to resolve paths in asListOfString.
     */
    private final Context mContext;
    /**
     * Null until onCreate; the LinkedHashSet keeps pick order for checkedNumOf and ignores items
     * equal to one already held.
     */
    private Set<FileItem> mItems;
    private int mCollectionType = COLLECTION_UNDEFINED;


    private static SelectedItemManager selectedItemManager;

    private SelectedItemManager(Context context) {
        mContext = context;
    }

    /**
     * The lock covers both the null check and creation, so concurrent first calls share one
     * instance. onCreate resets the selection but not the limits.
     */
    public static SelectedItemManager getInstance() {
        synchronized (SelectedItemManager.class) {
            if (selectedItemManager == null) {
                selectedItemManager = new SelectedItemManager(CApplication.getApp().getBaseContext());
            }
        }
        return selectedItemManager;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mItems = new LinkedHashSet<>();
            mCollectionType = COLLECTION_UNDEFINED;
        } else {
            // Expects a bundle written by onSaveInstanceState or getDataWithBundle.
            List<FileItem> saved = savedInstanceState.getParcelableArrayList(STATE_SELECTION);
            mItems = new LinkedHashSet<>(saved);
            mCollectionType = savedInstanceState.getInt(STATE_COLLECTION_TYPE, COLLECTION_UNDEFINED);

        }
    }
    /**
     * Unlike add, this leaves the collection type unchanged; onCreate must have run first.
     */
    public void setDefaultSelection(List<FileItem> list){
        mItems.addAll(list);
    }
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(mItems));
        outState.putInt(STATE_COLLECTION_TYPE, mCollectionType);

    }

    public Bundle getDataWithBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(mItems));
        bundle.putInt(STATE_COLLECTION_TYPE, mCollectionType);
        return bundle;
    }

    /**
     * Here the type only widens: UNDEFINED plus an image gives IMAGE, then a video gives MIXED. A
     * duplicate, or an item that is neither image nor video, leaves it as it was.
     */
    public boolean add(FileItem item) {
        boolean added = mItems.add(item);
        if (added) {
            if (mCollectionType == COLLECTION_UNDEFINED) {
                if (item.isImage()) {
                    mCollectionType = COLLECTION_IMAGE;
                } else if (item.isVideo()) {
                    mCollectionType = COLLECTION_VIDEO;
                }
            } else if (mCollectionType == COLLECTION_IMAGE) {
                if (item.isVideo()) {
                    mCollectionType = COLLECTION_MIXED;
                }
            } else if (mCollectionType == COLLECTION_VIDEO) {
                if (item.isImage()) {
                    mCollectionType = COLLECTION_MIXED;
                }
            }
        }
        return added;
    }

    public void addSelectList(List<FileItem> selectedItemList) {
        if (mItems == null) {
            throw new IllegalArgumentException("请先调用 onCreate后再进行add");
        }
        mItems.addAll(selectedItemList);
    }

    public boolean remove(FileItem item) {
        boolean removed = mItems.remove(item);
        if (removed) {
            // An empty selection resets the type; otherwise only MIXED can have narrowed, so only
            // then is a rescan needed.
            if (mItems.size() == 0) {
                mCollectionType = COLLECTION_UNDEFINED;
            } else {
                if (mCollectionType == COLLECTION_MIXED) {
                    refineCollectionType();
                }
            }
        }
        return removed;
    }

    public ArrayList<FileItem> asList() {
        return new ArrayList<>(mItems);
    }

    public ArrayList<Uri> asListOfUri() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (FileItem item : mItems) {
            uris.add(item.getContentUri());
        }
        return uris;
    }

    public ArrayList<String> asListOfString() {
        ArrayList<String> paths = new ArrayList<>();
        for (FileItem item : mItems) {
            paths.add(PathUtils.getPath(mContext, item.getContentUri()));
        }
        return paths;
    }

    public boolean isEmpty() {
        // Also true before onCreate, while the set is still null.
        return mItems == null || mItems.isEmpty();
    }

    public boolean isSelected(FileItem item) {
        return mItems.contains(item);
    }

    public int getCollectionType() {
        return mCollectionType;
    }

    /**
     * If no item is an image or a video, the previous type is kept.
     */
    private void refineCollectionType() {
        boolean hasImageItem = false;
        boolean hasVideoItem = false;
        for (FileItem i : mItems) {
            if (i.isImage() && !hasImageItem) hasImageItem = true;
            if (i.isVideo() && !hasVideoItem) hasVideoItem = true;
        }
        if (hasImageItem && hasVideoItem) {
            mCollectionType = COLLECTION_MIXED;
        } else if (hasImageItem) {
            mCollectionType = COLLECTION_IMAGE;
        } else if (hasVideoItem) {
            mCollectionType =  COLLECTION_VIDEO;
        }
    }

    public int count() {
        return mItems.size();
    }

    /**
     * Determine whether there will be at most one item to be selected.
     * <p>
     * It will return true when selection is not countable and either the overall limit is 1
     * or both the image and the video limits are 1.
     *
     * @return true if only a single item can be selected.
     */
    public boolean singleSelectionModeEnabled() {
        return !isCountable() && (maxSelectable == 1 || maxImageSelectable == 1 && maxVideoSelectable == 1);
    }

    public boolean maxSelectableReached() {
        // Uses exact equality: with maxSelectable 0, type IMAGE and maxImageSelectable 9, this is
        // true only at exactly 9 items.
        return mItems.size() == currentMaxSelectable();
    }

    // falls back to the per-type limit of the current collection when maxSelectable is not positive
    private int currentMaxSelectable() {
        // For UNDEFINED or MIXED with a non-positive maxSelectable, that non-positive value itself
        // is returned.
        if (maxSelectable > 0) {
            return maxSelectable;
        } else if (mCollectionType == COLLECTION_IMAGE) {
            return maxImageSelectable;
        } else if (mCollectionType == COLLECTION_VIDEO)
            return maxVideoSelectable;
        else
            return maxSelectable;
    }


    private int maxSelectable = 1;

    public void setMaxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
    }
    private boolean limitSize = false;

    public void setLimitSize(boolean limitSize) {
        this.limitSize = limitSize;
    }
    public boolean enableLimitSize(){
        return limitSize;
    }

    private int maxImageSelectable = 1;

    public void setMaxImageSelectable(int maxImageSelectable) {
        this.maxImageSelectable = maxImageSelectable;
    }

    private int maxVideoSelectable = 1;

    public void setMaxVideoSelectable(int maxVideoSelectable) {
        this.maxVideoSelectable = maxVideoSelectable;
    }

    public int getMaxSelectable() {
        return currentMaxSelectable();
    }


    public int checkedNumOf(FileItem item) {
        // Copies the set on each call to find the 1-based pick position: the third item added
        // returns 3, and an unselected item returns Integer.MIN_VALUE.
        int index = new ArrayList<>(mItems).indexOf(item);
        return index == -1 ? Integer.MIN_VALUE : index + 1;
    }

    public boolean isCountable() {
        // Depends only on maxSelectable, so the per-type limits never make the selection
        // countable.
        return maxSelectable > 1;
    }


}
