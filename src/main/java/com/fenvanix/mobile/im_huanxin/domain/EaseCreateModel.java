package com.fenvanix.mobile.im_huanxin.domain;

/**
 * One entry of the chat list's create dialog: its id (what ConversationListFragment switches on) and
 * its label.
 */
public class EaseCreateModel {
    private final String valueID;
    private final String name;

    public EaseCreateModel(String valueID, String name) {
        this.valueID = valueID;
        this.name = name;
    }

    public String getValueID() {
        return valueID;
    }

    public String getName() {
        return name;
    }
}
