package com.fenvanix.mobile.util;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads picture files in one multipart POST (each file as a "fileData" part) and returns the
 * answer; run it off the main thread.
 */
public class UploadClient {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /** The response text, or null when the upload fails or the server does not answer 200. */
    public static String sendMany(String[] paths, String url) {
        return post("fileData", paths, url);
    }

    static String post(String partName, String[] paths, String url) {
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            boolean any = false;
            if (paths != null) {
                for (String path : paths) {
                    if (path == null) {
                        continue;
                    }
                    File file = new File(path);
                    if (file.exists()) {
                        builder.addFormDataPart(partName, file.getName(),
                                RequestBody.create(file, MediaType.parse("application/octet-stream")));
                        any = true;
                    }
                }
            }
            if (!any) {
                return null;
            }
            Request request = new Request.Builder().url(url).post(builder.build()).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                return response.body().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
