// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) custom body (an event name); the SDK itself
// loads only Android native libraries and needs its service.
package com.hyphenate.chat;

public class EMCustomMessageBody extends EMMessageBody {
    private final String event;

    public EMCustomMessageBody(String event) {
        this.event = event;
    }

    public String event() {
        return event;
    }

    @Override
    public String toString() {
        return "custom:" + event;
    }
}
