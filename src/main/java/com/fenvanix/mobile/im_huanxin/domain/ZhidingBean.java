package com.fenvanix.mobile.im_huanxin.domain;

/**
 * A conversation pinned to the top of the chat list (getGroupAndChatIstop): a group by groupId, or a
 * one-to-one chat by the other user's IM id.
 */
public class ZhidingBean {
    public String groupId;
    public String chatUserImId;

    /** The conversation id this entry pins. */
    public String getConversationId() {
        return groupId != null && !groupId.isEmpty() ? groupId : chatUserImId;
    }
}
