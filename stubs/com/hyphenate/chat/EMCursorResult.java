// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) page of a paged fetch; the SDK itself loads
// only Android native libraries and needs its service.
package com.hyphenate.chat;

public class EMCursorResult<T> {
    private final T data;
    private final String cursor;

    public EMCursorResult(T data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    public T getData() {
        return data;
    }

    /** The cursor of the next page, empty after the last one. */
    public String getCursor() {
        return cursor;
    }
}
