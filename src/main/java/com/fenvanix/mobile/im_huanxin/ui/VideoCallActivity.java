package com.fenvanix.mobile.im_huanxin.ui;

/**
 * The screen of a video call with a user (extras username, isComingCall); see VoiceCallActivity.
 */
public class VideoCallActivity extends VoiceCallActivity {
    @Override
    protected boolean isVideo() {
        return true;
    }
}
