package com.fenvanix.mobile.im_huanxin.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.im_huanxin.conference.ConferenceActivity;
import com.fenvanix.mobile.im_huanxin.parse.EaseChatRowPresenter;
import com.hyphenate.chat.EMMessage;

/**
 * An invitation to a conference call (a text message carrying conferenceId): a tap joins it.
 */
public class ChatRowConferenceInvitePresenter extends EaseChatRowPresenter {
    @Override
    protected void onBindRow(final Context context, LinearLayout row, TextView bubble, final EMMessage message) {
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConferenceActivity.joinConference(context, message.conversationId(),
                        message.getStringAttribute("conferenceId", ""));
            }
        });
    }
}
