package com.fenvanix.mobile.im_huanxin.conference;

import android.content.Context;

import com.fenvanix.mobile.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * A live session of a group: like a conference, but its invitation carries em_conference_op
 * "invite".
 */
public class LiveActivity extends ConferenceActivity {

    public static void startLive(Context context, String groupId) {
        start(context, LiveActivity.class, groupId, null);
    }

    public static void joinLive(Context context, String groupId, String conferenceId) {
        start(context, LiveActivity.class, groupId, conferenceId);
    }

    @Override
    protected void sendInvite() {
        EMMessage message = EMMessage.createTxtSendMessage(getString(R.string.tonghua), groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("em_conference_op", "invite");
        message.setAttribute("em_live_id", conferenceId);
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
