package com.fenvanix.mobile.parser;

import com.fenvanix.mobile.dao.FilePostEngine;

/**
 * Carries file upload events between the upload screens and services and the file list
 * (FilePostEngine).
 */
public class FilePostParser {

    /** An upload service that can stop its uploads. */
    public interface canclePost {
        void canclePost(int code);
    }

    private static FilePostParser instance;
    private FilePostEngine postEngine;
    private canclePost cancle;

    public static synchronized FilePostParser getInstance() {
        if (instance == null) {
            instance = new FilePostParser();
        }
        return instance;
    }

    public void setPostEngine(FilePostEngine engine) {
        postEngine = engine;
    }

    /** Releases engine, unless a newer one has taken its place. */
    public void removePostEngine(FilePostEngine engine) {
        if (postEngine == engine) {
            postEngine = null;
        }
    }

    public void setCanclePost(canclePost cancle) {
        this.cancle = cancle;
    }

    /** Hands a new upload to the file list, which starts it. */
    public void setPostData(String path, String name, String desc, String size, int filePost, String ids) {
        if (postEngine != null) {
            postEngine.setdatas(path, name, desc, size, filePost, ids);
        }
    }

    public void updateLoading(int progress, String name) {
        if (postEngine != null) {
            postEngine.updateLoading(progress, name);
        }
    }

    public void setPostOver(boolean success, String name) {
        if (postEngine != null) {
            postEngine.setPostOver(success, name);
        }
    }

    /** The file fileId got the title name. */
    public void setEdit(String name, String fileId) {
        if (postEngine != null) {
            postEngine.Edit(name, fileId);
        }
    }
}
