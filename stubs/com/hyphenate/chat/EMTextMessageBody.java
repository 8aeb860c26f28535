// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) text body; the SDK itself loads only Android
// native libraries and needs its service.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
