/*
 * Holds a flag for whether new voice and short-video files may be created, plus a list of file
 * items, and makes both types Parcelable. Each item writes its thirteen string fields to a Parcel,
 * and its constructor reads them back in the same order, so the two lists must always change
 * together.
 */
package com.fenvanix.mobile.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ZentaRioFileBean implements Parcelable {

	public String canCreateFile;//1.可以新建语音和小视频，0不能


	public ArrayList<ZentaRioFileItem> list ;



	protected ZentaRioFileBean(Parcel in) {
		canCreateFile = in.readString();
	}

	/**
	 * Parcel finds this through the public static final field named CREATOR. Renaming it breaks
	 * unparceling.
	 */
	public static final Creator<ZentaRioFileBean> CREATOR = new Creator<ZentaRioFileBean>() {
		@Override
		public ZentaRioFileBean createFromParcel(Parcel in) {
			return new ZentaRioFileBean(in);
		}

		@Override
		public ZentaRioFileBean[] newArray(int size) {
			return new ZentaRioFileBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
	public static class ZentaRioFileItem implements  Parcelable{

		public String libid;
		public String ownername;
		public String name;
		public String description ;
		public String createdate ;
		public String id ;
		public String type ;
		public String fileInfoId ;
		/**
		 * A separate field from fileInfoId. Both are parceled on their own, and nothing copies one
		 * into the other.
		 */
		public String file_info_id ;
		public String lastmodifydate ;
		public String fileType ;
		public String filesize ;
		public String fileContentId ;


		/**
		 * The read order must match writeToParcel exactly, because readString carries no field
		 * names. Adding a field to one list and not the other shifts every later value.
		 */
		protected ZentaRioFileItem(Parcel in) {
			libid = in.readString();
			ownername = in.readString();
			name = in.readString();
			description = in.readString();
			createdate = in.readString();
			id = in.readString();
			type = in.readString();
			fileInfoId = in.readString();
			file_info_id = in.readString();
			lastmodifydate = in.readString();
			fileType = in.readString();
			filesize = in.readString();
			fileContentId = in.readString();
		}

		public static final Creator<ZentaRioFileItem> CREATOR = new Creator<ZentaRioFileItem>() {
			@Override
			public ZentaRioFileItem createFromParcel(Parcel in) {
				return new ZentaRioFileItem(in);
			}

			@Override
			public ZentaRioFileItem[] newArray(int size) {
				return new ZentaRioFileItem[size];
			}
		};

		@Override
		public int describeContents() {
			// 0 means the parcel holds no file descriptors, only strings.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(libid);
			dest.writeString(ownername);
			dest.writeString(name);
			dest.writeString(description);
			dest.writeString(createdate);
			dest.writeString(id);
			dest.writeString(type);
			dest.writeString(fileInfoId);
			dest.writeString(file_info_id);
			dest.writeString(lastmodifydate);
			dest.writeString(fileType);
			dest.writeString(filesize);
			dest.writeString(fileContentId);
		}
	}


}
