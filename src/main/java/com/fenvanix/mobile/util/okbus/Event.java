package com.fenvanix.mobile.util.okbus;

import android.os.Message;

/**
 * Receiver of an OkBus event: msg.what is the event id, msg.obj the value posted with it.
 */
public interface Event {
    void call(Message msg);
}
