package com.fenvanix.mobile.im_huanxin.conference;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.im_huanxin.ui.EaseBaseActivity;
import com.fenvanix.mobile.im_huanxin.utils.DisplayUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;

/**
 * A conference call of a group. Starting one invites the group with a message that carries the
 * conferenceId; the invitation row lets members join it. This device has no call engine, so the
 * screen shows the group and a hang-up button.
 */
public class ConferenceActivity extends EaseBaseActivity {
    protected static final String EXTRA_GROUP_ID = "groupId";
    protected static final String EXTRA_CONFERENCE_ID = "conferenceId";

    protected String groupId;
    protected String conferenceId;

    public static void startConferenceCall(Context context, String groupId) {
        start(context, ConferenceActivity.class, groupId, null);
    }

    public static void joinConference(Context context, String groupId, String conferenceId) {
        start(context, ConferenceActivity.class, groupId, conferenceId);
    }

    protected static void start(Context context, Class<?> screen, String groupId, String conferenceId) {
        Intent intent = new Intent(context, screen).putExtra(EXTRA_GROUP_ID, groupId).putExtra(EXTRA_CONFERENCE_ID, conferenceId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        conferenceId = getIntent().getStringExtra(EXTRA_CONFERENCE_ID);
        if (conferenceId == null && savedInstanceState != null) {
            conferenceId = savedInstanceState.getString(EXTRA_CONFERENCE_ID);
        }
        if (conferenceId == null) {
            conferenceId = String.valueOf(System.currentTimeMillis());
            sendInvite();
        }
        int padding = DisplayUtils.dp2px(this, 24);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(this);
        name.setTextSize(22);
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        name.setText(group != null ? group.getGroupName() : groupId);
        root.addView(name);
        Button hangup = new Button(this);
        hangup.setText(R.string.yijieshu);
        hangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(hangup);
        setContentView(root);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_CONFERENCE_ID, conferenceId);
    }

    /** Invites the group: a group text message carrying the conference id. */
    protected void sendInvite() {
        EMMessage message = EMMessage.createTxtSendMessage(getString(R.string.tonghua), groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("conferenceId", conferenceId);
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
