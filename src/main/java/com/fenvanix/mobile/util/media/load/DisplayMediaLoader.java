/*
 * Loads the images shown in the picker grid, newest taken first: every image with a non-zero size,
 * or only the images of one bucket. When capture is enabled and the device has a camera, a
 * placeholder row is put in front of the query result so that position 0 can act as a camera tile.
 */
package com.fenvanix.mobile.util.media.load;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.bean.MediaAlbum;

public class DisplayMediaLoader extends CursorLoader {

    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.DURATION,
            AlbumBucketLoader.COLUMN_BUCKET_ID};
    private static final String ORDER_BY = MediaStore.Images.Media.DATE_TAKEN + " DESC";
    private static final String SELECTION_ALL =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                    + " AND " + MediaStore.MediaColumns.SIZE + ">0";
    /**
     * The two ? are bound in order, media type first and then bucket id, which matches the order
     * in getSelectionAlbumArgs.
     */
    private static final String SELECTION_ALBUM =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                    + " AND "
                    + " " + AlbumBucketLoader.COLUMN_BUCKET_ID + "=?"
                    + " AND " + MediaStore.MediaColumns.SIZE + ">0";
    private static final String[] SELECTION_ALL_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
    };

    private static String[] getSelectionAlbumArgs(String albumId) {
        return new String[]{
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
                , albumId};
    }

    /**
     * Set once in the constructor and read in loadInBackground.
     */
    private boolean mEnableCapture = false;

    private DisplayMediaLoader(Context context, final String selection, final String[] selectionArgs, boolean is_enable_capture) {
        super(context, QUERY_URI, PROJECTION, selection, selectionArgs, ORDER_BY);
        this.mEnableCapture = is_enable_capture;
    }

    public static CursorLoader newInstance(Context context, String albumId, boolean is_enable_capture) {
        final String selection;
        final String[] selectionArgs;
        // Only an id equal to ALBUM_ID_ALL selects every image. Any other value, null included, is
        // used as a bucket id filter.
        if (isAll(albumId)) {
            selection = SELECTION_ALL;
            selectionArgs = SELECTION_ALL_ARGS;
        } else {
            selection = SELECTION_ALBUM;
            selectionArgs = getSelectionAlbumArgs(albumId);
        }

        return new DisplayMediaLoader(context, selection, selectionArgs, is_enable_capture);
    }

    @Override
    public Cursor loadInBackground() {
        final Cursor result = super.loadInBackground();
        // The camera check runs on every load, using the loader's context.
        if (mEnableCapture && MediaCameraCompat.hasCameraFeature(getContext())) {
            // Values follow PROJECTION order: _id -1, display name "Capture", MIME type "Camera",
            // then zeros for size, both dates, duration and bucket id, giving eight values for
            // eight columns.
            final MatrixCursor dummy = new MatrixCursor(PROJECTION);
            dummy.addRow(new Object[]{-1L, "Capture", "Camera", 0, 0, 0, 0, 0,});
            return new MergeCursor(new Cursor[]{dummy, result});
        } else {
            return result;
        }
    }

    private static boolean isAll(String albumId) {
        return MediaAlbum.ALBUM_ID_ALL.equals(albumId);
    }

    @Override
    public void onContentChanged() {
        // Content change notifications are ignored.
    }
}
