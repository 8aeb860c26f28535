package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * Result of searching users and chat groups (searchUserAndImGroupList).
 */
public class SearchChatBean {
    public List<QunzuAndUser> userList;
    public List<QunzuAndUser> joinGeneralGroupList;
    public List<QunzuAndUser> joinStrategyGroupList;
    public List<QunzuAndUser> notJoinStrategyGroupList;

    /**
     * A user or a group found by the search.
     */
    public static class QunzuAndUser {
        public String id;
        public String _id;//群组id
        public String easemobImId;
        public String recordId;
        public String recordName;
        /**
         * Set on the phone: "USER", "QunZu", "JoinQunce" or "NoJoinQunce".
         */
        public String types;
    }
}
