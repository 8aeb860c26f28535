package com.fenvanix.mobile.im_huanxin.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import crmserver.CrmServer;

/**
 * A chat opened as the search screens open it (extras userId and chatType): the text typed and
 * sent lands in the conversation with that peer or group and shows in the message list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Before
    public void logIn() throws Exception {
        // the chat tells the CRM server about one-to-one chats: the server stand-in on loopback
        String server = "http://127.0.0.1:" + CrmServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("zentario_user", Context.MODE_PRIVATE)
                .edit().putString("gateway_URL", server).commit();
        EMClient.getInstance().login("me", "pw", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @After
    public void logOut() {
        EMClient.getInstance().logout(true, null);
        CrmServer.stop();
    }

    @Test
    public void sentTextIsInTheConversationAndShown() {
        ChatFragment chat = open("peer", 1);

        send(chat, "hello there");

        EMMessage last = EMClient.getInstance().chatManager().getConversation("peer").getLastMessage();
        assertEquals("hello there", ((EMTextMessageBody) last.getBody()).getMessage());
        assertEquals("peer", last.getTo());
        assertEquals(1, chat.messageList.getAdapter().getCount());
        assertEquals("hello there", bubbleText(chat, 0));
    }

    @Test
    public void groupChatSendsAGroupMessageToTheGroup() {
        ChatFragment chat = open("group-1", 2);

        send(chat, "to all");

        EMConversation group = EMClient.getInstance().chatManager().getConversation("group-1");
        assertEquals(EMConversation.EMConversationType.GroupChat, group.getType());
        assertEquals(EMMessage.ChatType.GroupChat, group.getLastMessage().getChatType());
        assertEquals("to all", bubbleText(chat, 0));
    }

    private ChatFragment open(String userId, int chatType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userId", userId).putExtra("chatType", chatType);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (ChatFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Types the text and presses the send button of the input. */
    private void send(ChatFragment chat, String text) {
        EaseChatFragment.EaseChatInputMenu.PrimaryMenu input = chat.inputMenu.getPrimaryMenu();
        input.getEditText().setText(text);
        for (int i = 0; i < input.getChildCount(); i++) {
            if (input.getChildAt(i) instanceof Button) {
                input.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the bubble (the last text) of a row of the message list. */
    private static String bubbleText(ChatFragment chat, int position) {
        View row = chat.messageList.getAdapter().getView(position, null, chat.messageList);
        ViewGroup group = (ViewGroup) row;
        return ((TextView) group.getChildAt(group.getChildCount() - 1)).getText().toString();
    }
}
