/*
 * Lets the user pick media files, either from the whole library loaded through AlbumLoadManager or
 * from a single album passed in, and returns the choice to the caller as an activity result. Once
 * storage permission (plus camera permission when SelectedItemManager's capture flag is set) is
 * granted, one of two things happens. With no album, it starts the loader, and onLoadFinished
 * turns the first cursor row into an album. With an album, it shows a FileMediaFragment for that
 * album directly. The selection lives in SelectedItemManager.getInstance() and goes through the
 * instance-state bundle on save and restore. The save button, an applied preview or a camera
 * capture finish the screen with RESULT_OK.
 */
package com.fenvanix.mobile.util.media.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.media.AlbumLoadManager;
import com.fenvanix.mobile.util.media.LoadManagerInterface;
import com.fenvanix.mobile.util.media.LoaderCallBack;
import com.fenvanix.mobile.util.media.ui.adapter.FileMediaAdapter;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.media.ui.bean.MediaAlbum;
import com.fenvanix.mobile.util.media.ui.bean.SelectedItemManager;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;

public class MediaFileActivity extends BaseActivity implements LoaderCallBack, FileMediaAdapter.CheckStateListener, FileMediaAdapter.OnMediaClickListener, FileMediaAdapter.OnPhotoCapture, TextWatcher {

    /**
     * Held from onCreate until setResult() puts it back under EXTRA_DATA; it is null when the
     * launcher did not set that extra, and none of the start helpers here set it.
     */
    private String extra;

    /**
     * Single-pick shortcut: maxSelect 1, no preselection and no album, so onCreate loads the whole
     * library instead of opening one album.
     */
    public static void startActivityResult(Activity activity, int requestCode) {
        startActivityResult(activity, 1, null, requestCode);
    }

    public static void startActivityResult(Activity activity, int maxSelect, ArrayList<FileItem> selectData, int requestCode) {
        startActivityResult(activity, null, maxSelect, selectData, requestCode);
    }


    /**
     * 选择已经选中那些
     */
    public static final String SELECT_DATA = "select_data";

    //单选或者多选是否受限制
    public static final String EXTRA_LIMIT = "extra_limit";

    /**
     * 打开哪个文件，是 全部/图片/视频/文档
     */
    public static final String OPEN_ALBUM = "open_album";

    /**
     * 文件最大可选择数量
     */
    public static final String MAX_SELECT = "max_select";

    /**
     * 打开类型
     */
    public static final String OPEN_TYPE = "open_type";

    /**
     * 外部传入值，随选择结果一起返回
     */
    public static final String EXTRA_DATA = "extra_data";

    /**
     * Result extras: the selected FileItem list and a parallel list of their paths; the
     * RESULT_FIRST_USER result from the close button carries only the first of them.
     */
    public final static String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public final static String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /**
     * Only started, through onCreate(this, this), when permission is granted and no album was
     * passed; onDestroy calls its onDestroy in every case.
     */
    private final LoadManagerInterface mLoadManager = new AlbumLoadManager();

    /**
     * Request codes told apart in onActivityResult: one for AlbumPreviewActivity, one for the
     * camera intent from capture().
     */
    private static final int REQUEST_CODE_PREVIEW = 23;
    private static final int REQUEST_CODE_CAPTURE = 24;

    private View mContainer;
    private View mEmptyView;

    /**
     * EXTRA_LIMIT and EXTRA_DATA are left unset, so onCreate falls back to limit false and a null
     * extra; a null selectedData ends up as a null list in onCreate and is skipped there.
     */
    protected static void startActivityResult(Activity activity, MediaAlbum album, int maxSelect,
                                              ArrayList<FileItem> selectedData, int requestCode) {
        Intent intent = new Intent(activity, MediaFileActivity.class);
        intent.putExtra(OPEN_ALBUM, album);
        intent.putExtra(MAX_SELECT, maxSelect);
        intent.putParcelableArrayListExtra(SELECT_DATA, selectedData);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityResult(Fragment fragment, int requestCode) {
        startActivityResult(fragment, 1, null, requestCode);
    }

    public static void startActivityResult(Fragment fragment, int maxSelect, ArrayList<FileItem> selectData, int requestCode) {
        startActivityResult(fragment, null, maxSelect, selectData, requestCode);
    }


    /**
     * Same extras as the Activity overload, but the result is delivered to the fragment's own
     * onActivityResult.
     */
    protected static void startActivityResult(Fragment fragment, MediaAlbum album, int maxSelect,
                                              ArrayList<FileItem> selectedData, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), MediaFileActivity.class);
        intent.putExtra(OPEN_ALBUM, album);
        intent.putExtra(MAX_SELECT, maxSelect);
        intent.putParcelableArrayListExtra(SELECT_DATA, selectedData);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_media_frame);
        View close = findViewById(R.id.left_image);
        TextView showAll = findViewById(R.id.name);
        TextView navigate = findViewById(R.id.left_name);
        TextView apply = findViewById(R.id.right_name);
        mContainer = findViewById(R.id.container);
        mEmptyView = findViewById(R.id.empty_view);
        extra = getIntent().getStringExtra(EXTRA_DATA);
        boolean limit = getIntent().getBooleanExtra(EXTRA_LIMIT, false);
        AppCompatEditText searchEdit = (AppCompatEditText) findViewById(R.id.search_edit);

        MediaAlbum openAlbum = getIntent().getParcelableExtra(OPEN_ALBUM);
        // Defaults to 1 when the launcher did not set MAX_SELECT.
        int selectMax = getIntent().getIntExtra(MAX_SELECT, 1);
        ArrayList<FileItem> selectData = getIntent().getParcelableArrayListExtra(SELECT_DATA);

        // The saved state is handed to the manager first, and only then are the caller's max and
        // limit applied on top, plus the preselected items when there is no saved state.
        SelectedItemManager.getInstance().onCreate(savedInstanceState);
        SelectedItemManager.getInstance().setMaxSelectable(selectMax);
        SelectedItemManager.getInstance().setLimitSize(limit);
        // After recreation the bundle restored above already holds the user's current picks, which
        // may differ from the caller's original list.
        if (selectData != null && savedInstanceState == null)
            SelectedItemManager.getInstance().addSelectList(selectData);

        // The left label appears only when an album was passed in, as MediaFileListActivity does
        // when it opens one.
        if (openAlbum != null) {
            navigate.setVisibility(View.VISIBLE);
            navigate.setText(getString(R.string.ccchat_photo));
        } else {
            navigate.setVisibility(View.GONE);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openAlbum != null) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, SelectedItemManager.getInstance().asList());
                    // MediaFileListActivity reads RESULT_FIRST_USER to keep the current selection
                    // while the user stays on the album list.
                    // Without an album no result is set, so the caller gets RESULT_CANCELED.
                    setResult(RESULT_FIRST_USER, intent);
                }
                finish();
            }
        });
        // Save returns RESULT_OK with whatever is selected, including an empty selection.
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult();
                finish();
            }
        });
        apply.setText(getString(R.string.save));
        // The search box stays hidden, but the listener is still attached, so any text set in it
        // filters the grid through afterTextChanged.
        searchEdit.setVisibility(View.GONE);
        searchEdit.addTextChangedListener(this);
        ArrayList<String> strings = new ArrayList<>();
        // Camera permission is asked for only when SelectedItemManager allows capture; storage
        // write permission is always in the list.
        if (SelectedItemManager.getInstance().capture)
            strings.add(Manifest.permission.CAMERA);
        strings.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionX.init(this)
                .permissions(strings)
                .onBeforeRequestExplain((scope, deniedList) -> {

                    // Explains the need with a toast, then asks again for the permissions that
                    // were denied.
                    ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> {

                    // For permissions the system will no longer prompt for, PermissionX offers a
                    // dialog that leads to the app's settings page.
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    // If any permission is refused, the screen finishes without setting a result,
                    // so the caller receives RESULT_CANCELED.
                    if (allGranted) {
                        if (openAlbum == null) {
                            showAll.setText(getString(R.string.file_select_photo));
                            // Whole-library path: the loader reports back through onLoadFinished,
                            // which picks between the empty view and the grid.
                            mLoadManager.onCreate(this, this);
                            mLoadManager.loadFiles(null);
                        } else {

                            showAll.setText(openAlbum.getDisplayName(this));
                            commitFragment(openAlbum);
                        }
                    } else {

                        finish();
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts the selection into the outgoing bundle, which onCreate hands back to the manager
        // before the caller's limits are applied.
        SelectedItemManager.getInstance().onSaveInstanceState(outState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoadManager.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED, whereas the close button may return
        // RESULT_FIRST_USER with the current selection.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled preview or capture leaves the screen and the
        // selection as they are.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CODE_PREVIEW) {
            // When the preview sets extra_result_apply, the selection is returned at once;
            // otherwise the screen stays open and the grid is refreshed with an empty filter
            // string.
            if (data.getBooleanExtra("extra_result_apply", false)) {

                setResult();
                finish();
            } else {
                // The lookup uses the tag that commitFragment registers; the instanceof check also
                // covers the empty-library case, where no fragment was ever committed and the
                // lookup gives null.
                Fragment album = getSupportFragmentManager().findFragmentByTag(FileMediaFragment.class.getSimpleName());
                if (album instanceof FileMediaFragment) {
                    ((FileMediaFragment) album).refreshMediaGrid ("");
                }
            }

        } else if (requestCode == REQUEST_CODE_CAPTURE) {
            // handle result from capture
            FileItem fileItem = MediaCameraCompat.getInstance().getCameraFile();

            // A capture returns only the new file, not the earlier selection, and without the
            // EXTRA_DATA value that setResult() adds.
            ArrayList<FileItem> items = new ArrayList<>();
            items.add(fileItem);
            ArrayList<String> strings = new ArrayList<>();
            strings.add(fileItem.getPath());

            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, items);
            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, strings);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * Shared by the save button and an applied preview: the current selection, its paths and the
     * caller's extra string, all under RESULT_OK.
     */
    private void setResult() {

        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, SelectedItemManager.getInstance().asList());
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, SelectedItemManager.getInstance().asListOfString());
        result.putExtra(EXTRA_DATA, extra);
        setResult(RESULT_OK, result);
    }

    /**
     * The empty view is shown only for an all-files album with no items; any other album, even an
     * empty one, still gets a grid.
     */
    private void onAlbumSelected(MediaAlbum album) {
        if (album.isAll() && album.isEmpty()) {
            mContainer.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            commitFragment(album);
        }
    }

    /**
     * Replacing under the class-name tag keeps a single grid in the container, which the preview
     * handler and afterTextChanged find by that tag. commitAllowingStateLoss lets this run from
     * the permission or loader callbacks even after state was saved, but such a transaction is not
     * kept if the activity is then recreated.
     */
    private void commitFragment(MediaAlbum album) {
        mContainer.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        FileMediaFragment mediaGridFragment = FileMediaFragment.newInstance(album);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mediaGridFragment, FileMediaFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onLoadFinished(Cursor data) {
        // The work is posted to the main looper because it touches views and the fragment manager;
        // the cursor is read inside the posted task, so it must still be open when that task runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only the first row is turned into an album here, so a cursor with several rows
                // still yields one album.
                data.moveToFirst();
                MediaAlbum allAlbum = MediaAlbum.valueOf(data);
                // The capture count is added only to the all-files album and only when capture is
                // enabled, and it is added before onAlbumSelected checks isEmpty.
                if (allAlbum.isAll() && SelectedItemManager.getInstance().capture) {
                    allAlbum.addCaptureCount();
                }
                onAlbumSelected(allAlbum);
            }
        });

    }

    @Override
    public void onLoaderReset() {

    }

    @Override
    public void onUpdate() {

    }

    @Override
    public void onMediaClick(MediaAlbum album, FileItem item, int adapterPosition) {

        // The preview receives the album, the clicked item and the current selection as a bundle;
        // its answer comes back under REQUEST_CODE_PREVIEW.
        Intent intent = new Intent(this, AlbumPreviewActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_item", item);
        intent.putExtra("extra_default_bundle", SelectedItemManager.getInstance().getDataWithBundle());
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    @Override
    public void capture() {
        // MediaCameraCompat keeps the file it hands to the camera, and onActivityResult reads it
        // back with getCameraFile when REQUEST_CODE_CAPTURE returns OK.
        MediaCameraCompat.getInstance().dispatchCaptureIntent(this, REQUEST_CODE_CAPTURE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Refilters the grid after every edit; when no grid fragment is present, as in the
        // empty-library case, the text is ignored.
        Fragment album = getSupportFragmentManager().findFragmentByTag(FileMediaFragment.class.getSimpleName());
        if (album instanceof FileMediaFragment) {
            ((FileMediaFragment) album).refreshMediaGrid (s.toString());
        }
    }

}
