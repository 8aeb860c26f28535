package com.fenvanix.mobile.entity.chat;

public class ChatMessage {
    private String relatedId;
    private String id;

    public String getRelatedId() {
        return relatedId;
    }

    public String getId() {
        return id;
    }
}
