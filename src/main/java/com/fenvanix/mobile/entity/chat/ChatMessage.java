package com.fenvanix.mobile.entity.chat;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "chatmessage")
public class ChatMessage {
    @Column(column = "relatedid")
    private String relatedId;
    @Column(column = "id")
    private String id;
    @Column(column = "name")
    private String name;
    @Column(column = "content")
    private String content;

    public String getRelatedId() {
        return relatedId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
