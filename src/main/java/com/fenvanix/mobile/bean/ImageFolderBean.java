/*
 * Carries one image's ids, paths, file name, position and selection state, serializable under a
 * fixed version id.
 */
package com.fenvanix.mobile.bean;

import java.io.Serializable;

public class ImageFolderBean implements Serializable {

	/**
	 * Because the id is fixed, serialized copies stay readable after compatible changes such as
	 * added fields; changing it makes older copies fail to load.
	 */
	private static final long serialVersionUID = 6645873496414509455L;
	public String bucketId;
	public int _id;
	public String imageType;
	public String imageID;
	public String thumbnailsPath;
	public String uriPath;
	public String fileName;
	public String path;
	public String fieldname;
	public boolean imageForPhoto;
	public int pisNum = 0;//被选中图片数量
	public int position;
	/**
	 * Written in full with the object, so a large array enlarges every serialized copy.
	 */
	public byte[] yasuobitmap;
	public boolean isWater = false;
	public int selectPosition;
	public boolean iseditimg;


}
