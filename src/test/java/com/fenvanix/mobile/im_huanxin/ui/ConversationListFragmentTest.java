package com.fenvanix.mobile.im_huanxin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import androidx.fragment.app.FragmentActivity;

import com.fenvanix.mobile.im_huanxin.domain.HuiHuaEntity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

/**
 * The chat tab as the main screen adds it: it lists the conversations that hold messages, newest
 * first, and a tap on a row opens ChatActivity for that conversation with its chat type.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListFragmentTest {

    @Before
    public void logIn() throws Exception {
        // no CRM server answers here: the tab shows only the conversations
        try (ServerSocket socket = new ServerSocket(0)) {
            String closed = "http://127.0.0.1:" + socket.getLocalPort();
            RuntimeEnvironment.getApplication().getSharedPreferences("zentario_user", Context.MODE_PRIVATE)
                    .edit().putString("gateway_URL", closed).commit();
        }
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
    }

    @Test
    public void tapOnAConversationOpensItsChat() {
        send("peer", EMMessage.ChatType.Chat, 1000);
        send("group-1", EMMessage.ChatType.GroupChat, 2000);
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConversationListFragment chats = new ConversationListFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chats).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ListAdapter rows = chats.conversationListView.getAdapter();
        assertEquals("group-1", rowAt(rows, 0));
        assertEquals("peer", rowAt(rows, 1));

        chats.conversationListView.performItemClick(null, positionOf(rows, "group-1"), 0);

        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("group-1", chat.getStringExtra("userId"));
        assertEquals(2, chat.getIntExtra("chatType", 0));

        chats.conversationListView.performItemClick(null, positionOf(rows, "peer"), 0);

        chat = shadowOf(main).getNextStartedActivity();
        assertEquals("peer", chat.getStringExtra("userId"));
        assertFalse(chat.hasExtra("chatType"));
    }

    private static void send(String to, EMMessage.ChatType type, long time) {
        EMMessage message = EMMessage.createTxtSendMessage("hi", to);
        message.setChatType(type);
        message.setMsgTime(time);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /** The conversation of the n-th conversation row the list shows (header rows skipped). */
    private static String rowAt(ListAdapter rows, int n) {
        for (int position = 0; position < rows.getCount(); position++) {
            if (rows.getItem(position) instanceof HuiHuaEntity && n-- == 0) {
                return ((HuiHuaEntity) rows.getItem(position)).emConversation.conversationId();
            }
        }
        throw new AssertionError("no row " + n);
    }

    private static int positionOf(ListAdapter rows, String conversationId) {
        for (int position = 0; position < rows.getCount(); position++) {
            Object row = rows.getItem(position);
            if (row instanceof HuiHuaEntity && ((HuiHuaEntity) row).emConversation != null
                    && conversationId.equals(((HuiHuaEntity) row).emConversation.conversationId())) {
                return position;
            }
        }
        throw new AssertionError("not listed: " + conversationId);
    }
}
