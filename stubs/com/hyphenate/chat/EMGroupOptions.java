// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) group creation options; the SDK itself loads
// only Android native libraries and needs its service.
package com.hyphenate.chat;

public class EMGroupOptions {
    public int maxUsers = 200;
    public EMGroupManager.EMGroupStyle style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
}
