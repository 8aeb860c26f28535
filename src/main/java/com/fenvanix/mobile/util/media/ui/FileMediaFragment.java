/*
 * Grid fragment showing one album's images in three columns. It loads them through
 * DisplayMediaLoadManager and keeps the full result in fileItemArrayList. The adapter gets only
 * the items whose display name contains the current search key, and refreshMediaGrid filters again
 * without reloading. Check-state changes and taps from the adapter are passed to the host activity
 * when it implements the matching listener. A loading dialog shows from view creation until the
 * first result arrives or the view is destroyed.
 */
package com.fenvanix.mobile.util.media.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.util.media.DisplayMediaLoadManager;
import com.fenvanix.mobile.util.media.LoadManagerInterface;
import com.fenvanix.mobile.util.media.LoaderCallBack;
import com.fenvanix.mobile.util.media.ui.adapter.FileMediaAdapter;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.media.ui.bean.MediaAlbum;
import com.fenvanix.mobile.util.media.ui.bean.SelectedItemManager;
import com.fenvanix.mobile.util.media.ui.view.MediaGridDecoration;

import java.util.ArrayList;
import java.util.List;

public class FileMediaFragment extends Fragment implements LoaderCallBack, FileMediaAdapter.CheckStateListener, FileMediaAdapter.OnMediaClickListener {

    public final static String EXTRA_ALBUM = "extra_album";//按全部选择显示
    public final static String EXTRA_OPEN_TYPE = "extra_open_type";//打开类型
    /**
     * Unfiltered result of the last load; the search filter always starts from this list.
     */
    private final ArrayList<FileItem> fileItemArrayList = new ArrayList<>();
    private LoadManagerInterface mMediaLoadManager;
    private RecyclerView mRecyclerView;
    private FileMediaAdapter mAdapter;
    private FileMediaAdapter.CheckStateListener mCheckStateListener;
    private FileMediaAdapter.OnMediaClickListener mOnMediaClickListener;
    private CallLogLoadingDialog loadingDialog;
    /**
     * Empty by default, and every non-empty display name contains the empty string, so all named
     * items show.
     */
    private String searchKey = "";

    public static FileMediaFragment newInstance(MediaAlbum mediaAlbum) {
        FileMediaFragment fragment = new FileMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_ALBUM, mediaAlbum);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The host is kept as a listener only if it implements the interface; otherwise the forwarding
     * methods do nothing.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FileMediaAdapter.CheckStateListener) {
            mCheckStateListener = (FileMediaAdapter.CheckStateListener) context;
        }
        if (context instanceof FileMediaAdapter.OnMediaClickListener) {
            mOnMediaClickListener = (FileMediaAdapter.OnMediaClickListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        loadingDialog = new CallLogLoadingDialog(getContext());
        loadingDialog.show();
        loadingDialog.settext(getString(R.string.loading));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are set by newInstance; a null album passes no bucket id.
        MediaAlbum album = getArguments().getParcelable(EXTRA_ALBUM);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_3);
        mMediaLoadManager = new DisplayMediaLoadManager();
        // Registered before loadFiles so that results reach onLoadFinished.
        mMediaLoadManager.onCreate(getActivity(), this);
        mAdapter = new FileMediaAdapter();
        mAdapter.registerCheckStateListener(this);
        mAdapter.registerOnMediaClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Span count 3 matches the GridLayoutManager, so the spacing is worked out per column.
        mRecyclerView.addItemDecoration(new MediaGridDecoration(3, spacing, false));
        mRecyclerView.setAdapter(mAdapter);
        Bundle args = new Bundle();
        if (album != null) {
            args.putString("args_bucket_id", album.getId());
        }
        // Whether a camera tile may be added is read from the shared SelectedItemManager at load
        // time.
        args.putBoolean("args_enable_capture", SelectedItemManager.getInstance().capture);
        mMediaLoadManager.loadFiles(args);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the load before the dialog is dismissed and released.
        mMediaLoadManager.onDestroy();
        loadingDialog.dismiss();
        loadingDialog = null;
    }

    /**
     * Example: the key "IMG" keeps "IMG_01.jpg" but not "img_01.jpg", because contains is
     * case-sensitive.
     */
    public void refreshMediaGrid(String searchKey) {
        this.searchKey = searchKey;
        filterFileList();
    }

    private void filterFileList() {
        ArrayList<FileItem> arrayList = new ArrayList<>();
        for (FileItem fileItem : fileItemArrayList) {
            // Items with a null or empty display name are always left out, even when the key is
            // empty.
            if (!TextUtils.isEmpty(fileItem.displayName) && fileItem.displayName.contains(searchKey)) {
                arrayList.add(fileItem);
            }
        }
        // The adapter gets a new filtered list each time.
        mAdapter.addData(arrayList);
    }

    @Override
    public void onUpdate() {
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    @Override
    public void onMediaClick(MediaAlbum album, FileItem item, int adapterPosition) {
        if (mOnMediaClickListener != null) {
            // Passes on the album from this fragment's arguments, not the one the adapter
            // reported.
            mOnMediaClickListener.onMediaClick((MediaAlbum) getArguments().getParcelable(EXTRA_ALBUM), item, adapterPosition);
        }
    }


    @Override
    public void onLoadFinished(Cursor data) {
        loadingDialog.dismiss();
        fileItemArrayList.clear();
        // Moves the cursor back before its first row, so a cursor that was already read is read
        // again from the start.
        data.moveToPosition(-1);
        List<FileItem> items = new ArrayList<>();
        while (data.moveToNext()) {
            items.add(FileItem.valueOf(data));
        }
        fileItemArrayList.addAll(items);
        filterFileList();
    }

    @Override
    public void onLoaderReset() {
        // Passes null to the adapter when the loader's data goes away.
        mAdapter.addData(null);
    }

}
