package com.fenvanix.mobile.im_huanxin.domain;

import com.hyphenate.chat.EMConversation;

/**
 * One row of the chat list: the pending approvals, the calendar, or a chat conversation (with the
 * CRM record a group chat belongs to, when there is one).
 */
public class HuiHuaEntity {

    public enum HuiHuaType {DAISHENPI, RILI, HUIHUA}

    public HuiHuaType type;
    public EMConversation emConversation;
    public String recordId;
    public String recordName;
    /** The approval or calendar count shown on those rows. */
    public int size;

    public HuiHuaEntity(HuiHuaType type) {
        this.type = type;
    }
}
