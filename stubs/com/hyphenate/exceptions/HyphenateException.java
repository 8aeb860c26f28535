// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) error type; the SDK itself loads only Android
// native libraries and needs its service. Thrown by the local stand-in managers.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(int errorCode, String message) {
        super(message + " (" + errorCode + ")");
    }
}
