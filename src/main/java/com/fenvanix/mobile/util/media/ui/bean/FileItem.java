/*
 * Models one selectable media or document entry: ids, MIME type, size, timing fields and a content
 * URI. Items come from the constructors or from valueOf, which reads a MediaStore-style cursor row
 * and picks the URI by MIME type. They cross component boundaries as Parcelables, so the private
 * parcel constructor must read fields in the order writeToParcel writes them. Type checks delegate
 * to MediaType on mimeType, equality spans nearly every field, and the natural order puts the
 * newest dateModified first.
 */
package com.fenvanix.mobile.util.media.ui.bean;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.util.media.MediaType;

import java.util.Objects;

public class FileItem implements Parcelable, Comparable<FileItem> {

    /**
     * Any item whose id is "-1" is reported by isCapture, whatever its other fields hold.
     */
    public static final String ITEM_ID_CAPTURE = "-1";

    public String name;
    public String id;
    public String mimeType;
    /**
     * Kept as text; valueOf reads it with getString and hashCode parses it as a long.
     */
    public String size;
    public Uri uri;
    public long duration;
    public long dateAdded;
    public long dateModified;
    public String displayName;
    /**
     * 额外的数据
     */
    public String extra;
    /**
     * Set only by the constructors that take it; every other construction path leaves it null.
     */
    public String previewUrl;

    public FileItem() {
    }

    public FileItem(String id, String mimeType, String displayName, Uri uri) {
        // Leaves size, extra and previewUrl null and the numeric fields zero.
        this(id, mimeType, displayName, null, 0, 0, 0, uri, null);
    }

    public FileItem(String id, String mimeType, String displayName, String size, Uri uri, String previewUrl) {
        this(id, mimeType, displayName, size, 0, 0, 0, uri, null, previewUrl);
    }

    public FileItem(String id, String mimeType, String displayName, String size, long duration, long dateAdded, long dateModified, Uri uri) {
        this(id, mimeType, displayName, size, duration, dateAdded, dateModified, uri, null);
    }

    /**
     * Sets every field except name and previewUrl, which stay null.
     */
    public FileItem(String id, String mimeType, String displayName, String size, long duration, long dateAdded, long dateModified, Uri uri, String extra) {
        this.id = id;
        this.mimeType = mimeType;
        this.displayName = displayName;
        this.size = size;
        this.duration = duration;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
        this.uri = uri;
        this.extra = extra;
    }

    public FileItem(String id, String mimeType, String displayName, String size, long duration, long dateAdded, long dateModified, Uri uri, String extra,String previewUrl) {
        this.id = id;
        this.mimeType = mimeType;
        this.displayName = displayName;
        this.size = size;
        this.duration = duration;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
        this.uri = uri;
        this.extra = extra;
        this.previewUrl = previewUrl;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side alone shifts every later
     * value into the wrong field. name is not carried across.
     */
    private FileItem(Parcel source) {
        id = source.readString();
        mimeType = source.readString();
        displayName = source.readString();
        uri = source.readParcelable(Uri.class.getClassLoader());
        size = source.readString();
        duration = source.readLong();
        dateAdded = source.readLong();
        dateModified = source.readLong();
        extra = source.readString();
        previewUrl = source.readString();
    }

    /**
     * Reads the cursor's current row, so the cursor must already be positioned on one. For images,
     * videos and the fallback case the row id becomes the last URI segment, e.g. an image row with
     * id 42 gets MediaStore.Images.Media.EXTERNAL_CONTENT_URI followed by /42.
     */
    public static FileItem valueOf(Cursor cursor) {
        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
        Uri contentUri;
        if (MediaType.isImage(mimeType)) {
            contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        } else if (MediaType.isVideo(mimeType)) {
            contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
        } else if (MediaType.isFile(mimeType)) {
            // Rows classed as files carry their own URI string in a "uri" column instead of one
            // built from the id.
            String uri = cursor.getString(cursor.getColumnIndex("uri"));
            contentUri = Uri.parse(uri);
        } else {
            contentUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
        }
        String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
        // Items built here therefore never have a null displayName.
        if (displayName == null) {
            displayName = "";
        }
        // Uses the eight-argument constructor, so extra and previewUrl stay null.
        return new FileItem(
                String.valueOf(id), mimeType, displayName,
                cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)),
                contentUri);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mimeType);
        dest.writeString(displayName);
        dest.writeParcelable(uri, 0);
        dest.writeString(size);
        dest.writeLong(duration);
        dest.writeLong(dateAdded);
        dest.writeLong(dateModified);
        dest.writeString(extra);
        dest.writeString(previewUrl);
    }

    /**
     * Required by the Parcelable contract so Android can rebuild items, e.g. from a Bundle's
     * parcelable list.
     */
    public static final Parcelable.Creator<FileItem> CREATOR = new Parcelable.Creator<FileItem>() {
        public FileItem createFromParcel(Parcel source) {
            return new FileItem(source);
        }

        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };

    public Uri getContentUri() {
        return uri;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        // Delegates to PathUtils.getPath with the application context and this item's content URI.
        return PathUtils.getPath(CApplication.getApp(), getContentUri());
    }

    /**
     * 是否为拍摄图片视频item
     */
    public boolean isCapture() {
        // Objects.equals makes a null id simply a non-capture item instead of throwing.
        return Objects.equals(id, ITEM_ID_CAPTURE);
    }

    public boolean isImage() {
        return MediaType.isImage(mimeType);
    }

    public boolean isGif() {
        return MediaType.isGif(mimeType);
    }

    public boolean isVideo() {
        return MediaType.isVideo(mimeType);
    }

    public boolean isFile() {
        return MediaType.isFile(mimeType);
    }

    public boolean isLocal() {
        // True for file: or content: schemes or a URI DocumentsContract recognises as a document;
        // uri must be non-null because getScheme is called on it directly.
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) || DocumentsContract.isDocumentUri(CApplication.getApp(), uri);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FileItem)) {
            return false;
        } else {
            FileItem other = (FileItem) o;
            // Every field except name must match, with null matching only null;
            // SelectedItemManager's set relies on this, so two rows with the same id but different
            // dateModified count as distinct entries.
            return TextUtils.equals(this.id, other.id)
                    && (this.mimeType != null && this.mimeType.equals(other.mimeType)
                    || this.mimeType == null && other.mimeType == null)
                    && (this.displayName != null && this.displayName.equals(other.displayName)
                    || this.displayName == null && other.displayName == null)
                    && (this.uri != null && this.uri.equals(other.uri)
                    || this.uri == null && other.uri == null)
                    && TextUtils.equals(this.size, other.size)
                    && this.duration == other.duration
                    && this.dateAdded == other.dateAdded
                    && this.dateModified == other.dateModified
                    && TextUtils.equals(this.extra, other.extra)
                    && TextUtils.equals(this.previewUrl, other.previewUrl);
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        if (this.id != null) {
            result = 31 * result + this.id.hashCode();
        }

        if (this.mimeType != null) {
            result = 31 * result + this.mimeType.hashCode();
        }

        if (this.displayName != null) {
            result = 31 * result + this.displayName.hashCode();
        }

        if (this.uri != null) {
            result = 31 * result + this.uri.hashCode();
        }

        // size is parsed as a decimal long; if it is null or not numeric, Long.valueOf throws, the
        // trace is printed and duration and the dates drop out of the hash, e.g. size "abc" hashes
        // only id, mimeType, displayName and uri. extra and previewUrl never take part.
        try {
            result = 31 * result + Long.valueOf(this.size).hashCode();
            result = 31 * result + Long.valueOf(this.duration).hashCode();
            result = 31 * result + Long.valueOf(this.dateAdded).hashCode();
            result = 31 * result + Long.valueOf(this.dateModified).hashCode();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int compareTo(FileItem o) {
        // Arguments are swapped to sort by dateModified descending: with this at 200 and o at 100,
        // Long.compare(100, 200) is negative, so the newer item comes first.
        return Long.compare(o.dateModified, dateModified);
    }

    @Override
    public String toString() {
        return "FileItem{" +
                "id=" + id +
                ", mimeType='" + mimeType + '\'' +
                ", uri=" + uri +
                ", size=" + size +
                ", duration=" + duration +
                ", dateAdded=" + dateAdded +
                ", dateModified=" + dateModified +
                ", displayName='" + displayName +
                ", extra='" + extra + '\'' +
                ", previewUrl='" + previewUrl + '\'' +
                '}';
    }
}
