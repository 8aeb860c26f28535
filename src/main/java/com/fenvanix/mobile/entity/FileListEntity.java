package com.fenvanix.mobile.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the file library. listFile rows also stand for files still being uploaded (local
 * true), which go to the upload services as Parcelables.
 */
public class FileListEntity {
    public List<FileListEntity.listFile> listFile;

    public static class GroupFileList {
        public ArrayList<FileListEntity.listFile> filelist;
        public String totalSize;
    }

    public static class listFile implements Parcelable {
        public String id;
        public String name;
        public String createdate;
        public String ownerid;
        public String ownername;
        public String type;
        public String description;
        public String size;
        public boolean isshangchuan;
        public String file_content_id;
        public String version;
        public String filePath;
        public boolean local;
        /** The file's length as the search answer gives it. */
        public String filelength;

        public listFile(String id, String name, String createdate, String ownerid, String ownername, String type,
                        String description, String size, boolean isshangchuan, String file_content_id,
                        String version, String filePath) {
            this.id = id;
            this.name = name;
            this.createdate = createdate;
            this.ownerid = ownerid;
            this.ownername = ownername;
            this.type = type;
            this.description = description;
            this.size = size;
            this.isshangchuan = isshangchuan;
            this.file_content_id = file_content_id;
            this.version = version;
            this.filePath = filePath;
        }

        protected listFile(Parcel in) {
            id = in.readString();
            name = in.readString();
            createdate = in.readString();
            ownerid = in.readString();
            ownername = in.readString();
            type = in.readString();
            description = in.readString();
            size = in.readString();
            isshangchuan = in.readByte() != 0;
            file_content_id = in.readString();
            version = in.readString();
            filePath = in.readString();
            local = in.readByte() != 0;
        }

        public static final Creator<listFile> CREATOR = new Creator<listFile>() {
            @Override
            public listFile createFromParcel(Parcel in) {
                return new listFile(in);
            }

            @Override
            public listFile[] newArray(int size) {
                return new listFile[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(createdate);
            dest.writeString(ownerid);
            dest.writeString(ownername);
            dest.writeString(type);
            dest.writeString(description);
            dest.writeString(size);
            dest.writeByte((byte) (isshangchuan ? 1 : 0));
            dest.writeString(file_content_id);
            dest.writeString(version);
            dest.writeString(filePath);
            dest.writeByte((byte) (local ? 1 : 0));
        }
    }
}
