package com.fenvanix.mobile.im_huanxin.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Ding (must-read) messages of group chats: a ding message carries the attribute EMDingMessage, and
 * the helper keeps, per message, the members who have read it. A member who reads one sends its sender
 * an ack command naming the message.
 */
public class EaseDingMessageHelper {
    private static final String KEY_DING = "EMDingMessage";
    private static final String ACTION_ACK = "EMDingMessageAck";
    private static final String KEY_ACK_MSG_ID = "EMDingMessageId";
    private static EaseDingMessageHelper instance;

    private final Map<String, Set<String>> ackedUsers = new HashMap<>();

    public static synchronized EaseDingMessageHelper get() {
        if (instance == null) {
            instance = new EaseDingMessageHelper();
        }
        return instance;
    }

    /** A group text message marked as a ding message. */
    public EMMessage createDingMessage(String groupId, String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute(KEY_DING, true);
        return message;
    }

    public boolean isDingMessage(EMMessage message) {
        return message.getBooleanAttribute(KEY_DING, false);
    }

    /** The current user has read the ding message: its sender is told once. */
    public synchronized void sendAckMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (!isDingMessage(message) || user == null || user.equals(message.getFrom())) {
            return;
        }
        Set<String> users = ackedUsers.get(message.getMsgId());
        if (users == null) {
            users = new LinkedHashSet<>();
            ackedUsers.put(message.getMsgId(), users);
        }
        if (users.add(user)) {
            EMMessage ack = EMMessage.createSendMessage(EMMessage.Type.CMD);
            ack.addBody(new EMCmdMessageBody(ACTION_ACK));
            ack.setTo(message.getFrom());
            ack.setAttribute(KEY_ACK_MSG_ID, message.getMsgId());
            EMClient.getInstance().chatManager().sendMessage(ack);
        }
    }

    /** Counts the members' acks of ding messages among the received commands. */
    public synchronized void handleAckMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            String msgId = message.getStringAttribute(KEY_ACK_MSG_ID, null);
            if (msgId == null || !(message.getBody() instanceof EMCmdMessageBody)
                    || !ACTION_ACK.equals(((EMCmdMessageBody) message.getBody()).action())) {
                continue;
            }
            Set<String> users = ackedUsers.get(msgId);
            if (users == null) {
                users = new LinkedHashSet<>();
                ackedUsers.put(msgId, users);
            }
            users.add(message.getFrom());
        }
    }

    public synchronized int getAckCount(EMMessage message) {
        Set<String> users = ackedUsers.get(message.getMsgId());
        return users == null ? 0 : users.size();
    }

    /** Forgets the read list of a deleted or recalled message. */
    public synchronized void delete(EMMessage message) {
        ackedUsers.remove(message.getMsgId());
    }
}
