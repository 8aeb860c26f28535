package com.fenvanix.mobile.manager;

import android.content.Intent;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.view.activity.FileDownLoadActivity;

/**
 * Starts the download of a file the server has just produced (e.g. a signed report).
 */
public class ConnectionStateListenerManager {

    private static ConnectionStateListenerManager instance;

    public static synchronized ConnectionStateListenerManager getInstance() {
        if (instance == null) {
            instance = new ConnectionStateListenerManager();
        }
        return instance;
    }

    /**
     * Opens the download screen for the attachment; fileId and reportTemplateId name the report
     * it belongs to.
     */
    public void ExecutionDown(String fileName, String attachementId, String fileId, String reportTemplateId) {
        Intent intent = new Intent(CApplication.getApp(), FileDownLoadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", fileName);
        intent.putExtra("id", attachementId);
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        intent.putExtra("fileSuffix", dot >= 0 ? fileName.substring(dot) : "");
        intent.putExtra("fileId", fileId);
        intent.putExtra("reportTemplateId", reportTemplateId);
        CApplication.getApp().startActivity(intent);
    }
}
