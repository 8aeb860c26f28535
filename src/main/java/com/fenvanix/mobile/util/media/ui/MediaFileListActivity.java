/*
 * Lists the device's media albums so the user can open one in MediaFileActivity, and passes that
 * screen's final selection back to its own caller. After read and write storage permission is
 * granted, it starts AlbumLoadManager and sets up the list, and onLoadFinished fills
 * MediaListAdapter from the cursor. In recent mode, the default, binding the first row opens that
 * album straight away, so the user lands in it and sees this list on closing it. Every launch of
 * MediaFileActivity carries the max count, the limit flag and selectList. RESULT_FIRST_USER
 * replaces selectList, and RESULT_OK finishes this screen with the selection read from
 * SelectedItemManager.
 */
package com.fenvanix.mobile.util.media.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.cloudframe.ui.OnItemClickListener;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.GlideUtil;
import com.fenvanix.mobile.util.media.AlbumLoadManager;
import com.fenvanix.mobile.util.media.LoadManagerInterface;
import com.fenvanix.mobile.util.media.LoaderCallBack;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.media.ui.bean.MediaAlbum;
import com.fenvanix.mobile.util.media.ui.bean.SelectedItemManager;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;

public class MediaFileListActivity extends BaseActivity implements LoaderCallBack {

    private RecyclerView recyclerView;
    private MediaListAdapter mediaListAdapter;
    private final LoadManagerInterface mLoadManager = new AlbumLoadManager();
    /**
     * Compared only with OPEN_RECENT_ALBUM, in onBindViewHolder; OPEN_ALBUM_LIST or any other
     * value simply shows the list.
     */
    private int openType;
    /**
     * Preselection passed to each album launch; it is replaced when an album screen closes with
     * RESULT_FIRST_USER, so the next album opened starts from the user's latest picks.
     */
    private ArrayList<FileItem> selectList;
    private int maxSelectable;
    /**
     * Read from EXTRA_DATA but not passed on to MediaFileActivity; setResult puts it into this
     * activity's own result.
     */
    private String extra;
    private boolean limitSize;
    private View mEmptyView;

    public static void startActivityResult(Activity activity, int requestCode) {
        startActivityResult(activity, 1, null, requestCode);
    }

    /**
     * Uses OPEN_RECENT_ALBUM, so the first album opens as soon as the list binds it.
     */
    public static void startActivityResult(Activity activity, int maxSelect, ArrayList<FileItem> selectData, int requestCode) {
        startActivityResult(activity, OPEN_RECENT_ALBUM, maxSelect, selectData, requestCode);
    }

    /**
     * EXTRA_DATA and EXTRA_LIMIT are not set here, so onCreate reads null and false.
     */
    public static void startActivityResult(Activity activity, int openType, int maxSelect, ArrayList<FileItem> selectData, int requestCode) {
        Intent intent = new Intent(activity, MediaFileListActivity.class);
        intent.putExtra(MediaFileActivity.OPEN_TYPE, openType);
        intent.putExtra(MediaFileActivity.MAX_SELECT, maxSelect);
        intent.putParcelableArrayListExtra(MediaFileActivity.SELECT_DATA, selectData);
        activity.startActivityForResult(intent, requestCode);
    }


    public static void startActivityResult(Fragment fragment, int requestCode) {
        startActivityResult(fragment, OPEN_RECENT_ALBUM, 1, null, requestCode);
    }

    public static void startActivityResult(Fragment fragment, int maxSelect, ArrayList<FileItem> selectData, int requestCode) {
        startActivityResult(fragment, OPEN_RECENT_ALBUM, maxSelect, selectData, requestCode);
    }

    public static void startActivityResult(Fragment fragment, int openType, int maxSelect, ArrayList<FileItem> selectData, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), MediaFileListActivity.class);
        intent.putExtra(MediaFileActivity.OPEN_TYPE, openType);
        intent.putExtra(MediaFileActivity.MAX_SELECT, maxSelect);
        intent.putParcelableArrayListExtra(MediaFileActivity.SELECT_DATA, selectData);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_list);
        ZentaRioTitleBar toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        mEmptyView = findViewById(R.id.empty_view);
        // Missing extras default to recent mode and a maximum of 1.
        openType = getIntent().getIntExtra(MediaFileActivity.OPEN_TYPE, OPEN_RECENT_ALBUM);
        maxSelectable = getIntent().getIntExtra(MediaFileActivity.MAX_SELECT, 1);
        selectList = getIntent().getParcelableArrayListExtra(MediaFileActivity.SELECT_DATA);
        extra = getIntent().getStringExtra(MediaFileActivity.EXTRA_DATA);
        limitSize = getIntent().getBooleanExtra(MediaFileActivity.EXTRA_LIMIT, false);
        toolbar.setTitle(getString(R.string.photo_folder_select));
        toolbar.setRightTextColor("#17315c");
        toolbar.setLeftGone();
        toolbar.setRightText(getString(R.string.cancel));
        // Only the right-hand cancel text does anything: it finishes without a result, so the
        // caller receives RESULT_CANCELED.
        toolbar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View v) {

            }

            @Override
            public void onClickRight(View v) {

                MediaFileListActivity.this.finish();
            }
        });

        // Unlike MediaFileActivity, this screen asks for read and write storage only and never for
        // the camera.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {

                    ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> {

                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    // mediaListAdapter is assigned only after loadFiles has been called;
                    // onLoadFinished reads it only inside a task posted to the main looper.
                    if (allGranted) {
                        mLoadManager.onCreate(this, this);
                        mLoadManager.loadFiles(null);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                        mediaListAdapter = new MediaListAdapter();
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(mediaListAdapter);
                        mediaListAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {

                                // The click handler passes the position captured at bind time, so
                                // it is checked against the current list size before it is used.
                                if (mediaListAdapter.getList().size() > position) {
                                    MediaAlbum album = mediaListAdapter.getList().get(position);
                                    Intent intent = new Intent(MediaFileListActivity.this, MediaFileActivity.class);
                                    intent.putExtra(MediaFileActivity.OPEN_ALBUM, album);
                                    // The album screen gets the same limits and the current
                                    // selectList, but not the extra string.
                                    intent.putExtra(MediaFileActivity.MAX_SELECT, maxSelectable);
                                    intent.putExtra(MediaFileActivity.EXTRA_LIMIT, limitSize);
                                    intent.putParcelableArrayListExtra(MediaFileActivity.SELECT_DATA, selectList);
                                    startActivityForResult(intent, OPEN_ALBUM_CODE);
                                }
                            }
                        });
                    } else {

                        finish();
                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoadManager.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Back reports RESULT_CANCELED explicitly, as the cancel text does by finishing without a
        // result.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Shared by the tap launch and the automatic first-album launch, so onActivityResult handles
     * both in the same way.
     */
    public int OPEN_ALBUM_CODE = 11100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // RESULT_OK from the album screen ends this one too, returning the selection held by
        // SelectedItemManager rather than selectList.
        if (requestCode == OPEN_ALBUM_CODE && resultCode == RESULT_OK) {
            setResult();
            finish();
        } else if (requestCode == OPEN_ALBUM_CODE && resultCode == RESULT_FIRST_USER) {
            // RESULT_FIRST_USER comes from the album screen's close button and carries its current
            // selection. RESULT_CANCELED, for example from back there, leaves selectList as it
            // was.
            selectList = data.getParcelableArrayListExtra(MediaFileActivity.EXTRA_RESULT_SELECTION);
        }

    }


    /**
     * Values for OPEN_TYPE; the starters that take no openType use OPEN_RECENT_ALBUM.
     */
    public static final int OPEN_RECENT_ALBUM = 10;
    public static final int OPEN_ALBUM_LIST = 11;

    /**
     * The selection and its paths come from SelectedItemManager, together with this activity's
     * extra string, under RESULT_OK.
     */
    private void setResult() {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(MediaFileActivity.EXTRA_RESULT_SELECTION, SelectedItemManager.getInstance().asList());
        result.putStringArrayListExtra(MediaFileActivity.EXTRA_RESULT_SELECTION_PATH, SelectedItemManager.getInstance().asListOfString());
        result.putExtra(MediaFileActivity.EXTRA_DATA, extra);
        setResult(RESULT_OK, result);

    }

    @Override
    public void onLoadFinished(Cursor data) {
        // Posted to the main looper because the adapter and the empty view are updated; the cursor
        // must still be open when the task runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // moveToFirst lands on row 0 and each moveToNext advances before a read, so albums
                // start at row 1, and row 0 is the row MediaFileActivity reads. A 4-row cursor
                // gives 3 albums, and a 1-row cursor gives an empty list and the empty view.
                data.moveToFirst();
                List<MediaAlbum> albums = new ArrayList<>();

                while (data.moveToNext()) {
                    albums.add(MediaAlbum.valueOf(data));
                }

                // addData replaces the list rather than appending, so a repeated load shows only
                // the albums from its own cursor.
                mediaListAdapter.addData(albums);
                if (albums.isEmpty())
                    mEmptyView.setVisibility(View.VISIBLE);
                else
                    mEmptyView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLoaderReset() {

    }

    /**
     * Caches the name text, the count text, the cover image and the clickable card of one album
     * row.
     */
    private static class MediaListHolder extends RecyclerView.ViewHolder {
        public TextView fileNameTv;
        public TextView fileNumsTv;
        public ImageView imageIv;
        public CardView cardView;

        public MediaListHolder(View view) {
            super(view);
            fileNameTv = view.findViewById(R.id.tv_file_name);
            fileNumsTv = view.findViewById(R.id.tv_pic_nums);
            imageIv = view.findViewById(R.id.iv_icon);
            cardView = view.findViewById(R.id.card_view);
        }
    }


    class MediaListAdapter extends RecyclerView.Adapter<MediaListHolder> {

        private final ArrayList<MediaAlbum> listFile = new ArrayList<>();
        /**
         * Set on the first bind of position 0 in recent mode, so the automatic launch happens once
         * for each adapter instance.
         */
        private boolean recentOpened;

        /**
         * A null list is ignored and keeps the current albums; any non-null list, even an empty
         * one, replaces them and redraws all rows.
         */
        public void addData(List<MediaAlbum> list) {

            if (list != null) {
                listFile.clear();
                listFile.addAll(list);
                notifyDataSetChanged();
            }
        }

        /**
         * Returns the live backing list, which the item click handler range-checks and indexes.
         */
        public ArrayList<MediaAlbum> getList() {
            return listFile;
        }

        @Override
        public MediaListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_folder_item, parent, false);
            return new MediaListHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MediaListHolder holder, int position) {

            MediaAlbum album = listFile.get(position);
            // In recent mode, the first bind of position 0 launches the first album's screen. Later
            // rebinds, such as scrolling back to the top, do not launch it again.
            if (openType == OPEN_RECENT_ALBUM && position == 0 && !recentOpened) {
                recentOpened = true;
                Intent intent = new Intent(MediaFileListActivity.this, MediaFileActivity.class);
                intent.putExtra(MediaFileActivity.OPEN_ALBUM, album);
                intent.putExtra(MediaFileActivity.MAX_SELECT, maxSelectable);
                intent.putExtra(MediaFileActivity.EXTRA_LIMIT, limitSize);
                intent.putParcelableArrayListExtra(MediaFileActivity.SELECT_DATA, selectList);
                startActivityForResult(intent, OPEN_ALBUM_CODE);
            }
            //相册的名称
            holder.fileNameTv.setText(album.getDisplayName(holder.itemView.getContext()));
            // The cover is loaded by GlideUtil into the holder's image view on each bind, so a
            // recycled row gets the new album's cover.
            GlideUtil.load(album.getCoverUri(), holder.imageIv);
            // A new listener is set on each bind and captures that bind's position; the activity's
            // click handler checks it against the current list before using it.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (clickListener != null)
                        clickListener.onItemClick(position);
                }
            });
        }


        /**
         * Stays null until the permission callback sets it, and a click while it is null does
         * nothing.
         */
        private OnItemClickListener clickListener;

        @Override
        public int getItemCount() {
            return listFile.size();
        }

        public void setOnItemClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }
}
