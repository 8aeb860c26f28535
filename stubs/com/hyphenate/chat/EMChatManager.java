// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat) chat manager; the SDK itself loads only
// Android native libraries and needs its service. It keeps the conversations of the logged-in user on
// this device: a sent message goes into its conversation and is handed to the message listeners; one
// that another user sends to the logged-in user arrives here unread.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends on this device: the message is stored in its conversation and the listeners are told. A
     * message from another user (the chat service's delivery) is received: it is stored unread.
     */
    public void sendMessage(EMMessage message) {
        if (message.getFrom() == null) {
            message.setFrom(EMClient.getInstance().getCurrentUser());
        }
        if (message.getTo() == null || !EMClient.getInstance().isLoggedInBefore()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (message.messageStatusCallback != null) {
                message.messageStatusCallback.onError(201, "not logged in or no receiver");
            }
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        boolean received = message.direct() == EMMessage.Direct.RECEIVE;
        message.setUnread(received);
        saveMessage(message);
        if (message.messageStatusCallback != null) {
            message.messageStatusCallback.onSuccess();
        }
        List<EMMessage> delivered = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            if (message.getType() == EMMessage.Type.CMD) {
                listener.onCmdMessageReceived(delivered);
            } else if (received) {
                listener.onMessageReceived(delivered);
            } else {
                listener.onMessageDelivered(delivered);
            }
        }
    }

    /** Stores the message in its conversation without sending; command messages are not stored. */
    public void saveMessage(EMMessage message) {
        if (message.getType() == EMMessage.Type.CMD) {
            return;
        }
        getConversation(message.conversationId(), EMConversation.typeOf(message.getChatType()), true)
                .insertMessage(message);
    }

    /** Takes a sent message back out of its conversation and tells the listeners. */
    public void recallMessage(EMMessage message) throws HyphenateException {
        EMConversation conversation = getConversation(message.conversationId());
        if (conversation == null || conversation.getMessage(message.getMsgId(), false) == null) {
            throw new HyphenateException(500, "message not found");
        }
        conversation.removeMessage(message.getMsgId());
        List<EMMessage> recalled = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageRecalled(recalled);
        }
    }

    public synchronized EMConversation getConversation(String id) {
        return id == null ? null : conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = getConversation(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    /** Conversations live in memory for the session, so there is nothing more to load. */
    public void loadAllConversations() {
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.getMessage(msgId, false);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    synchronized void clear() {
        conversations.clear();
    }
}
