package com.fenvanix.mobile.dao;

/**
 * The file list screen as seen by the uploads and edits (through FilePostParser).
 */
public interface FilePostEngine {

    /** The file id was deleted; name is its name. */
    void Delete(String name, String id);

    /** The file id was renamed to name. */
    void Edit(String name, String id);

    /** The file id was downloaded (is: done). */
    void DownLoad(String id, boolean is);

    /** Upload progress in percent of the file named id. */
    void updateLoading(int jindu, String id);

    /** The upload of the file named id ended (is: successfully). */
    void setPostOver(boolean is, String id);

    /** A new upload: path, name, description, size text, kind (1: new file) and ids. */
    void setdatas(String filePath, String filename, String filedesc, String fileSize, int filePost, String ids);
}
