// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) push manager; the SDK itself loads only
// Android native libraries and needs its service. There is no push service here: it keeps the switch.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMPushManager {
    private boolean offlinePush;

    EMPushManager() {
    }

    public void enableOfflinePush() throws HyphenateException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new HyphenateException(201, "not logged in");
        }
        offlinePush = true;
    }
}
