package com.fenvanix.mobile.util;

import android.content.Context;
import android.content.Intent;

import com.fenvanix.mobile.entity.MyChatter;
import com.fenvanix.mobile.view.activity.FileDownLoadActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Downloads the file attached to a post: opens the download screen with its first file.
 */
public class LoadingUtils {

    private final Context context;
    private final MyChatter chatter;
    private final int position;

    public LoadingUtils(Context context, MyChatter chatter, int position) {
        this.context = context;
        this.chatter = chatter;
        this.position = position;
    }

    public void loadingFile() {
        if (chatter == null) {
            return;
        }
        JsonObject post = new Gson().toJsonTree(chatter).getAsJsonObject();
        JsonElement files = post.get("feedFile");
        if (files == null || !files.isJsonArray() || ((JsonArray) files).size() == 0) {
            return;
        }
        JsonObject file = ((JsonArray) files).get(0).getAsJsonObject();
        Intent intent = new Intent(context, FileDownLoadActivity.class);
        intent.putExtra("id", text(file, "fileid"));
        intent.putExtra("title", text(file, "filename"));
        intent.putExtra("fileSuffix", text(file, "contentType"));
        intent.putExtra("size", text(file, "filesize"));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
