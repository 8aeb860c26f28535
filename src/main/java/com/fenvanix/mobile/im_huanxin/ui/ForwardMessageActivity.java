package com.fenvanix.mobile.im_huanxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.im_huanxin.utils.EaseUserUtils;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Forwards a message (extra forward_msg_id) to one of the conversations of this device and opens
 * that chat.
 */
public class ForwardMessageActivity extends EaseBaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    private final List<EMConversation> conversations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EMMessage forwardMessage = EMClient.getInstance().chatManager().getMessage(getIntent().getStringExtra("forward_msg_id"));
        if (forwardMessage == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ZentaRioTitleBar headerbar = new ZentaRioTitleBar(this, null);
        headerbar.setTitle(getString(R.string.zhuanfa));
        headerbar.setOnTitleBarClickListener(this);
        root.addView(headerbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        List<String> names = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            conversations.add(conversation);
            if (conversation.isGroup()) {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
                names.add(group != null ? group.getGroupName() : conversation.conversationId());
            } else {
                names.add(EaseUserUtils.getUserNickName(conversation.conversationId()));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                forward(forwardMessage, conversations.get(position));
            }
        });
    }

    private void forward(EMMessage source, EMConversation target) {
        EMMessage message = EMMessage.createSendMessage(source.getType());
        message.addBody(source.getBody());
        message.setTo(target.conversationId());
        for (Map.Entry<String, Object> entry : source.ext().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                message.setAttribute(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                message.setAttribute(entry.getKey(), (Integer) value);
            } else if (value instanceof JSONArray) {
                message.setAttribute(entry.getKey(), (JSONArray) value);
            } else if (value instanceof JSONObject) {
                message.setAttribute(entry.getKey(), (JSONObject) value);
            } else {
                message.setAttribute(entry.getKey(), String.valueOf(value));
            }
        }
        int chatType = 1;
        if (target.getType() == EMConversation.EMConversationType.GroupChat) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            chatType = 2;
        } else if (target.getType() == EMConversation.EMConversationType.ChatRoom) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
            chatType = 3;
        }
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(this, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        startActivity(new Intent(this, ChatActivity.class).putExtra("userId", target.conversationId()).putExtra("chatType", chatType));
        finish();
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
    }
}
