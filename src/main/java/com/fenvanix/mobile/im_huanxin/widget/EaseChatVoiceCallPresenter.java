package com.fenvanix.mobile.im_huanxin.widget;

import android.content.Context;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.im_huanxin.parse.EaseChatRowPresenter;
import com.hyphenate.chat.EMMessage;

/**
 * The record of a voice or video call: the kind of call, then its text.
 */
public class EaseChatVoiceCallPresenter extends EaseChatRowPresenter {
    @Override
    protected CharSequence getText(Context context, EMMessage message) {
        int kind = message.getBooleanAttribute("is_video_call", false) ? R.string.attach_video_call : R.string.attach_voice_call;
        return "[" + context.getString(kind) + "] " + super.getText(context, message);
    }
}
