package com.fenvanix.mobile.util;

/**
 * Uploads the pictures of a post with several images in one multipart POST (see UploadClient)
 * and returns the answer, or null.
 */
public class UploadImgManyClient {

    public static String sendMany(String[] paths, String url) {
        return UploadClient.post("fileData", paths, url);
    }
}
