/*
 * Loads the list of image albums (MediaStore buckets) for a picker. It returns a cursor whose
 * first row is a made-up "All" album, followed by one row per bucket with its cover URI and image
 * count. Below Android 10 the grouping and counting are done in the query itself, through a GROUP
 * BY placed inside the selection text. From Android 10 on, plain rows are fetched and grouped in
 * memory. Both paths build rows in the COLUMNS layout and put the "All" cursor in front of the
 * per-bucket cursor.
 */
package com.fenvanix.mobile.util.media.load;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.fenvanix.mobile.util.media.MediaType;
import com.fenvanix.mobile.util.media.ui.bean.MediaAlbum;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AlbumBucketLoader extends CursorLoader {

    /**
     * Public so that DisplayMediaLoader and the code reading the result can use the same column
     * names.
     */
    public static final String COLUMN_BUCKET_DISPLAY_NAME = "bucket_display_name";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_COUNT = "count";

    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    /**
     * Layout of every output row: _id, bucket_id, display name, MIME type, cover URI string and
     * image count. The String arrays passed to addRow must follow this order.
     */
    private static final String[] COLUMNS = {
            MediaStore.Files.FileColumns._ID,
            COLUMN_BUCKET_ID,
            COLUMN_BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            COLUMN_URI,
            COLUMN_COUNT};

    /**
     * Projection for the grouped query below Android 10, where COUNT(*) gives the number of images
     * in each bucket.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            COLUMN_BUCKET_ID,
            COLUMN_BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            "COUNT(*) AS " + COLUMN_COUNT};
    /**
     * From Android 10 no count column is requested; loadInBackground computes each bucket's count
     * by counting its rows.
     */
    private static final String[] PROJECTION_29 = {
            MediaStore.Files.FileColumns._ID,
            COLUMN_BUCKET_ID,
            COLUMN_BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE};
    /**
     * The provider wraps the selection in parentheses, so the ")" here closes the WHERE condition
     * and the provider's own closing parenthesis ends "GROUP BY (bucket_id". The query then
     * returns one row per bucket.
     */
    private static final String SELECTION =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                    + " AND " + MediaStore.MediaColumns.SIZE + ">0) GROUP BY (" + COLUMN_BUCKET_ID;
    // === Params for bucket indexing ===
    private static final String SELECTION_29 =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                    + " AND " + MediaStore.MediaColumns.SIZE + ">0";
    /**
     * Newest photos by date taken come first. This decides which row becomes each bucket's cover
     * on Android 10 and later, and which row becomes the "All" cover on both paths.
     */
    private static final String BUCKET_ORDER_BY = MediaStore.Images.Media.DATE_TAKEN + " DESC";
    private static final String[] SELECTION_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
    };

    /**
     * Private: instances come from newInstance, so the projection and the selection always match
     * the running API level.
     */
    private AlbumBucketLoader(Context context, final String selection, final String[] selectionArgs) {
        super(context, QUERY_URI, AlbumBucketLoader.beforeAndroidTen() ? PROJECTION : PROJECTION_29, selection, selectionArgs,
                BUCKET_ORDER_BY);
    }

    public static CursorLoader newInstance(Context context) {
        final String selection = beforeAndroidTen() ? SELECTION : SELECTION_29;
        return new AlbumBucketLoader(context, selection, SELECTION_ARGS);
    }

    @Override
    public Cursor loadInBackground() {
        // Runs the query synchronously on the loader's background thread; the result may be null.
        Cursor albums = super.loadInBackground();
        // 建立相簿集合
        MatrixCursor allAlbum = new MatrixCursor(COLUMNS);

        if (AlbumBucketLoader.beforeAndroidTen()) {
            // Holds one row per bucket, while allAlbum holds only the "All" row.
            MatrixCursor others = new MatrixCursor(COLUMNS);
            int countSum = 0;
            Uri allAlbumCoverUri = null;
            if (albums != null) {
                while (albums.moveToNext()) {
                    long _id = albums.getLong(albums.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    long bucketId = albums.getLong(albums.getColumnIndex(COLUMN_BUCKET_ID));
                    String bucketDisplayName =
                            albums.getString(albums.getColumnIndex(COLUMN_BUCKET_DISPLAY_NAME));
                    String mimeType =
                            albums.getString(albums.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                    Uri uri = getUri(albums);
                    int count = albums.getInt(albums.getColumnIndex(COLUMN_COUNT));

                    String[] dataList = {Long.toString(_id),
                            Long.toString(bucketId),
                            bucketDisplayName,
                            mimeType,
                            uri.toString(),
                            String.valueOf(count)};
                    others.addRow(dataList);
                    // Example: buckets with counts 5 and 3 give countSum 8, which becomes the
                    // count of "All".
                    countSum += count;
                }

                // The loop left the cursor past the end, so it is moved back to the first row to
                // take that row's URI as the "All" cover. An empty result leaves the cover null.
                if (albums.moveToFirst()) {
                    allAlbumCoverUri = getUri(albums);
                }
                albums.close();
            }

            String allAlbumCoverUrl =
                    allAlbumCoverUri == null ? null : allAlbumCoverUri.toString();
            // The "All" row uses ALBUM_ID_ALL for both _id and bucket_id and has no MIME type.
            String[] allAlbumData = {MediaAlbum.ALBUM_ID_ALL,
                    MediaAlbum.ALBUM_ID_ALL,
                    "All",
                    null,
                    allAlbumCoverUrl,
                    String.valueOf(countSum)};

            allAlbum.addRow(allAlbumData);

            // MergeCursor puts "All" at position 0, before the bucket rows.
            return new MergeCursor(new Cursor[]{allAlbum, others});
        } else {
            // First pass: counts the images in each bucket id.
            final Map<Long, Long> countMap = new HashMap<>();
            if (albums != null) {
                while (albums.moveToNext()) {
                    final long bucketId = albums.getLong(albums.getColumnIndex(COLUMN_BUCKET_ID));
                    final Long count = countMap.get(bucketId);
                    final Long newCount;
                    if (count == null) {
                        newCount = 1L;
                    } else {
                        newCount = count + 1;
                    }
                    countMap.put(bucketId, newCount);
                }
            }
            // 建立相簿集合
            MatrixCursor others = new MatrixCursor(COLUMNS);

            int countSum = 0;
            Uri allAlbumCoverUri = null;
            // Second pass, starting again from the first row, which is the newest image overall
            // and becomes the "All" cover.
            if (albums != null && albums.moveToFirst()) {
                allAlbumCoverUri = getUri(albums);
                Set<Long> done = new HashSet<>();
                do {
                    final long bucketId = albums.getLong(albums.getColumnIndex(COLUMN_BUCKET_ID));
                    // Only the first, newest-taken row of each bucket is kept, and it supplies
                    // that bucket's cover. Example: rows from buckets A, B, A give countMap A=2
                    // and B=1, two bucket rows (A built from the first row) and countSum 3. A
                    // continue inside do-while still runs moveToNext, so the loop moves on.
                    if (done.contains(bucketId)) {
                        continue;
                    }
                    long _id = albums.getLong(albums.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    String bucketDisplayName =
                            albums.getString(albums.getColumnIndex(COLUMN_BUCKET_DISPLAY_NAME));
                    String mimeType =
                            albums.getString(albums.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                    Uri uri = getUri(albums);
                    // The entry is always present, because the first pass counted every bucket id
                    // that appears here.
                    long count = countMap.get(bucketId);

                    String[] dataList = {Long.toString(_id),
                            Long.toString(bucketId),
                            bucketDisplayName,
                            mimeType,
                            uri.toString(),
                            String.valueOf(count)};
                    others.addRow(dataList);
                    done.add(bucketId);

                    countSum += count;
                } while (albums.moveToNext());
            }
            if (albums != null) {
                albums.close();
            }

            String allAlbumCoverUrl =
                    allAlbumCoverUri == null ? null : allAlbumCoverUri.toString();
            String[] allAlbumData = {MediaAlbum.ALBUM_ID_ALL,
                    MediaAlbum.ALBUM_ID_ALL,
                    "All",
                    null,
                    allAlbumCoverUrl,
                    String.valueOf(countSum)};

            allAlbum.addRow(allAlbumData);

            return new MergeCursor(new Cursor[]{allAlbum, others});
        }
    }

    @Override
    public void onContentChanged() {
        // Content change notifications are ignored.
    }

    /**
     * Builds a content URI for the row's _id. It uses the Images or Video collection when
     * MediaType reports the MIME type as image or video, and the generic Files collection
     * otherwise. For example, an image with _id 42 gives the Images external URI ending in /42.
     */
    private static Uri getUri(Cursor cursor) {
        long _id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
        String mimeType =
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));

        Uri contentUri;
        if (MediaType.isImage(mimeType)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (MediaType.isVideo(mimeType)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        return ContentUris.withAppendedId(contentUri, _id);
    }

    /**
     * Q is API level 29, Android 10.
     */
    private static boolean beforeAndroidTen() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
