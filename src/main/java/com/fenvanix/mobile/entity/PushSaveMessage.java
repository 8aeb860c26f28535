package com.fenvanix.mobile.entity;

public class PushSaveMessage {
    private String relatedId;
    private String times;
    private String contentText;
    private String reminderText;
    private String function;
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
