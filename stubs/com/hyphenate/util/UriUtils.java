// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) Uri helper; the SDK itself loads only
// Android native libraries.
package com.hyphenate.util;

import android.net.Uri;

import java.io.File;

public class UriUtils {
    /** A content or file Uri as given, or a plain path turned into a file Uri. */
    public static Uri getLocalUriFromString(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (url.startsWith("content://") || url.startsWith("file://")) {
            return Uri.parse(url);
        }
        return Uri.fromFile(new File(url));
    }
}
