package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "pushsavemessage")
public class PushSaveMessage {
    @Column(column = "relatedid")
    private String relatedId;
    @Column(column = "times")
    private String times;
    @Column(column = "contenttext")
    private String contentText;
    @Column(column = "remindertext")
    private String reminderText;
    @Column(column = "function")
    private String function;
    @Column(column = "isnew")
    private String isNew;

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setReminderText(String reminderText) {
        this.reminderText = reminderText;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }
}
