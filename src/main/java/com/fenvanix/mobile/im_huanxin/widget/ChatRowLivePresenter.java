package com.fenvanix.mobile.im_huanxin.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.im_huanxin.conference.LiveActivity;
import com.fenvanix.mobile.im_huanxin.parse.EaseChatRowPresenter;
import com.hyphenate.chat.EMMessage;

/**
 * An invitation to a live session (em_conference_op "invite"): a tap opens it.
 */
public class ChatRowLivePresenter extends EaseChatRowPresenter {
    @Override
    protected void onBindRow(final Context context, LinearLayout row, TextView bubble, final EMMessage message) {
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveActivity.joinLive(context, message.conversationId(), message.getStringAttribute("em_live_id", ""));
            }
        });
    }
}
