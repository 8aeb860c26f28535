// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) message body base; the SDK itself loads only
// Android native libraries and needs its service.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
