// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) storage paths; the SDK itself loads only
// Android native libraries. Folders are kept under the app's files folder.
package com.hyphenate.util;

import com.fenvanix.cloudframe.CApplication;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getVideoPath() {
        File dir = new File(CApplication.mInstance.getFilesDir(), "video");
        dir.mkdirs();
        return dir;
    }
}
