package com.fenvanix.mobile.util.media.ui.bean;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvanix.mobile.util.media.load.AlbumBucketLoader;

/**
 * An album (media bucket) of the device: id, cover, name and number of files. The album with
 * ALBUM_ID_ALL holds every file.
 */
public class MediaAlbum implements Parcelable {

    public static final String ALBUM_ID_ALL = String.valueOf(-1);

    private final String id;
    private final Uri coverUri;
    private final String displayName;
    private long count;

    private MediaAlbum(String id, Uri coverUri, String displayName, long count) {
        this.id = id;
        this.coverUri = coverUri;
        this.displayName = displayName;
        this.count = count;
    }

    /** The album of a row of AlbumBucketLoader. */
    public static MediaAlbum valueOf(Cursor cursor) {
        String uri = cursor.getString(cursor.getColumnIndex(AlbumBucketLoader.COLUMN_URI));
        return new MediaAlbum(
                cursor.getString(cursor.getColumnIndex(AlbumBucketLoader.COLUMN_BUCKET_ID)),
                uri == null ? null : Uri.parse(uri),
                cursor.getString(cursor.getColumnIndex(AlbumBucketLoader.COLUMN_BUCKET_DISPLAY_NAME)),
                cursor.getLong(cursor.getColumnIndex(AlbumBucketLoader.COLUMN_COUNT)));
    }

    public String getId() {
        return id;
    }

    public Uri getCoverUri() {
        return coverUri;
    }

    public String getDisplayName(Context context) {
        return displayName == null ? "" : displayName;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    public boolean isEmpty() {
        return count == 0;
    }

    /** Counts the camera entry shown first in the all-files album. */
    public void addCaptureCount() {
        count++;
    }

    private MediaAlbum(Parcel in) {
        id = in.readString();
        coverUri = in.readParcelable(Uri.class.getClassLoader());
        displayName = in.readString();
        count = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(coverUri, 0);
        dest.writeString(displayName);
        dest.writeLong(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaAlbum> CREATOR = new Creator<MediaAlbum>() {
        @Override
        public MediaAlbum createFromParcel(Parcel source) {
            return new MediaAlbum(source);
        }

        @Override
        public MediaAlbum[] newArray(int size) {
            return new MediaAlbum[size];
        }
    };
}
