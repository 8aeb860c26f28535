// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) error type; the SDK itself loads only Android
// native libraries and needs its service. Thrown by the local stand-in managers.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public HyphenateException(String message) {
        this(1, message);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
