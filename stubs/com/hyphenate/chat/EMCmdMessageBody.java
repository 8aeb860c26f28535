// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) command body (an action name); the SDK itself
// loads only Android native libraries and needs its service.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    public String toString() {
        return "cmd:" + action;
    }
}
